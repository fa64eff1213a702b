/**
 * Stand-in for DBFlow 4.x (not served by any registry here): one database, its model adapters and
 * the android SQLite file "<name>.db" that holds their tables.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper wrapper;

    protected DatabaseDefinition() {
    }

    /** Called by the generated subclass's constructor once per table. */
    protected <T> void addModelAdapter(ModelAdapter<T> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /** The class annotated with @Database. */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public List<Class<?>> getModelClasses() {
        return new ArrayList<>(modelAdapters.keySet());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /** Opens (creating or upgrading when needed) the database file and returns it. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new OpenHelper();
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        if (wrapper == null || wrapper.getDatabase() != db) {
            wrapper = new DatabaseWrapper(db);
        }
        return wrapper;
    }

    /** Closes the database file; the next getWritableDatabase opens it again. */
    public synchronized void close() {
        if (openHelper != null) {
            try {
                openHelper.close();
            } catch (RuntimeException ignored) {
                // Already closed underneath us (e.g. by a test runtime's reset); nothing left to release.
            }
        }
        openHelper = null;
        wrapper = null;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /** Schema change: the tables are dropped and created again (stored rows are lost). */
    private void recreateTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL("DROP TABLE IF EXISTS " + QueryBuilder.quoteIfNeeded(adapter.getTableName()));
        }
        createTables(db);
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            recreateTables(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            recreateTables(db);
        }
    }
}

/**
 * Stand-in for DBFlow 4.x (not served by any registry here): entry point that loads the app's
 * databases (the class GeneratedDatabaseHolder, by name) and finds a model's database and adapter.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    static final String DATABASE_HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static volatile Context context;
    private static volatile DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the databases listed by GeneratedDatabaseHolder. Files open lazily on first use.
     * Calling it again (e.g. a new Application in each test) closes the old databases and starts over.
     */
    public static synchronized void init(Context ctx) {
        destroy();
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        try {
            holder = (DatabaseHolder) Class.forName(DATABASE_HOLDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            context = null;
            throw new IllegalStateException("Cannot load " + DATABASE_HOLDER_CLASS, e);
        }
    }

    /** Closes every database and forgets the context; init must be called again before use. */
    public static synchronized void destroy() {
        DatabaseHolder old = holder;
        holder = null;
        context = null;
        if (old != null) {
            for (DatabaseDefinition definition : old.getDatabaseDefinitions()) {
                definition.close();
            }
        }
    }

    public static Context getContext() {
        Context c = context;
        if (c == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return c;
    }

    private static DatabaseHolder holder() {
        DatabaseHolder h = holder;
        if (h == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return h;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not a table of any registered database");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = holder().getDatabase(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("No database named " + databaseName);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database for " + databaseClass.getName());
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}

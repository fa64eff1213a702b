/**
 * Stand-in for DBFlow 4.x (not served by any registry here): the per-table adapter. The generated
 * (_Table) subclass supplies the SQL text and the bindings; this class saves, inserts, updates,
 * deletes and loads models with them.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    // ---- supplied by the _Table subclass ----

    public abstract Class<T> getModelClass();

    /** Backtick-quoted table name. */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    /** Binds the insert columns at start + 1, start + 2, ... */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** INSERT with every column, primary key included. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    // ---- overridable defaults ----

    /** INSERT used for new rows; an auto-increment table overrides it to leave the key out. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues contentValues, T model) {
        bindToInsertValues(contentValues, model);
    }

    /** Binds getCompiledStatementQuery's placeholders. */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** Binds getInsertStatementQuery's placeholders. */
    public void bindToInsertStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** Writes a new row id back into the model; tables without an auto-increment key ignore it. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing primary key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing primary key");
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    // ---- work done with the pieces above ----

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper writable() {
        return databaseDefinition.getWritableDatabase();
    }

    /** Updates the row when it exists by primary key, else inserts it. True when a row was written. */
    public boolean save(T model) {
        return getModelSaver().save(model, writable());
    }

    /** Returns the new row id, or -1. */
    public long insert(T model) {
        return getModelSaver().insert(model, writable());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, writable());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, writable());
    }

    public boolean exists(T model) {
        return exists(model, writable());
    }

    /** A new model filled from the cursor's current row. */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}

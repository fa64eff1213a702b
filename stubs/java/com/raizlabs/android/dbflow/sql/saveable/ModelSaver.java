/** Stand-in for DBFlow 4.x (not served by any registry here): runs a model's INSERT/UPDATE/DELETE through its adapter's SQL and bindings. */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {

    public static final int INSERT_FAILED = -1;

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    /** Update when the row exists (adapter.exists, by primary key), else insert. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        boolean written = modelAdapter.exists(model, wrapper) && update(model, wrapper);
        if (!written) {
            written = insert(model, wrapper) > INSERT_FAILED;
        }
        return written;
    }

    /** Inserts with getInsertStatementQuery; a returned row id goes back through updateAutoIncrement. */
    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model);
            return afterInsert(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    protected long afterInsert(T model, long id) {
        if (id > INSERT_FAILED) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    /** UPDATE ... WHERE primary key; true when a row changed. */
    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** DELETE ... WHERE primary key; on success an auto-increment key is reset to 0 so a later save inserts. */
    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            if (deleted) {
                modelAdapter.updateAutoIncrement(model, 0);
            }
            return deleted;
        } finally {
            statement.close();
        }
    }
}

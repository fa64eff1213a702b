/**
 * Stand-in for DBFlow 4.x (not served by any registry here): base class of table models; each
 * call goes to the model's ModelAdapter. It has no fields, so Gson copies only the model's own.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates this row when it exists by primary key, else inserts it. */
    public boolean save() {
        return adapter().save(this);
    }

    /** Updates the row with this model's primary key; false when no such row. */
    public boolean update() {
        return adapter().update(this);
    }

    /** Inserts a new row; an auto-increment key is written back into the model. */
    public boolean insert() {
        return adapter().insert(this) > ModelSaver.INSERT_FAILED;
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }
}

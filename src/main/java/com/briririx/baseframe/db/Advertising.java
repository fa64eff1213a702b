/*
 * DBFlow model holding one display-count row per advertisement. BaseModel supplies the save,
 * update and delete calls, and the column mapping comes from the Advertising_Table adapter that
 * the database definition registers.
 */
package com.briririx.baseframe.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 广告展示计数（表 Advertising）：每个广告 id 一行，count 为展示次数。
 */
public class Advertising extends BaseModel {

    /** Auto-increment row id; 0 until the row is first inserted. */
    int primaryKey;
    private String id;
    private String name;
    /**
     * Starts at 0 for a freshly built object.
     */
    private int count;
    private String ex;

    public Advertising() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }
}

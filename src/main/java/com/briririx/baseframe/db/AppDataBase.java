/*
 * Declares through @Database the DBFlow database name and schema version 2 used by these tables.
 */
package com.briririx.baseframe.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME ,version = AppDataBase.VERSION)
public class AppDataBase {

    public static final String NAME = "AppDataBase";

    public static final int VERSION = 2;


}

/**
 * Stand-in for the holder DBFlow's annotation processor generates in the app build (not served by
 * any registry here): lists the app's databases. FlowManager.init loads this class by name.
 * It names the app's hand-written generated database class, so it compiles together with the app.
 */
package com.raizlabs.android.dbflow.config;

import com.briririx.baseframe.db.AppDataBaseAppDataBase_Database;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putDatabase(new AppDataBaseAppDataBase_Database());
    }
}

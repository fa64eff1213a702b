/*
 * Describes the app's DBFlow database to the framework. It registers a model adapter for each of
 * its three tables and reports the class, name and version that AppDataBase declares.
 */
package com.briririx.baseframe.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

// Stands for the code DBFlow's annotation processor generates for @Database AppDataBase (hand-written here).
public final class AppDataBaseAppDataBase_Database extends DatabaseDefinition {

  public AppDataBaseAppDataBase_Database() {
    addModelAdapter(new User_Table(this));
    addModelAdapter(new UserIdInfo_Table(this));
    addModelAdapter(new Advertising_Table(this));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase.class;
  }

  @Override
  public final String getDatabaseName() {
    return AppDataBase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising AppDataBase.VERSION is what makes DBFlow treat existing installs as needing an
    // upgrade.
    return AppDataBase.VERSION;
  }
}

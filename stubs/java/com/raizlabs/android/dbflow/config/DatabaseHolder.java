/** Stand-in for DBFlow 4.x (not served by any registry here): indexes database definitions by database class, name and model class. */
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHolder {

    private final List<DatabaseDefinition> definitions = new ArrayList<>();
    private final Map<Class<?>, DatabaseDefinition> byDatabaseClass = new HashMap<>();
    private final Map<String, DatabaseDefinition> byName = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> byTable = new HashMap<>();

    /** Registers a database and every model class its adapters serve. */
    protected void putDatabase(DatabaseDefinition definition) {
        definitions.add(definition);
        byDatabaseClass.put(definition.getAssociatedDatabaseClassFile(), definition);
        byName.put(definition.getDatabaseName(), definition);
        for (Class<?> table : definition.getModelClasses()) {
            byTable.put(table, definition);
        }
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return byTable.get(table);
    }

    public DatabaseDefinition getDatabase(String databaseName) {
        return byName.get(databaseName);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return byDatabaseClass.get(databaseClass);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return definitions;
    }
}

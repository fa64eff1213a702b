/*
 * Maps Advertising objects to the SQLite table `Advertising` for DBFlow. The static properties
 * name its five columns for query building, and DbHelper uses them in its where and set clauses.
 * The bind methods copy model fields into statement slots or ContentValues, and loadFromCursor
 * copies a row back into a model. Each binder's slot order must match the placeholders of the SQL
 * string it pairs with, so a column change has to be made in the properties, the binders,
 * loadFromCursor and every query string together. primaryKey is an AUTOINCREMENT key: plain
 * inserts leave it out, SQLite picks it, and updateAutoIncrement writes it back into the model.
 */
package com.briririx.baseframe.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Advertising_Table extends ModelAdapter<Advertising> {

  public static final Property<Integer> primaryKey = new Property<Integer>(Advertising.class, "primaryKey");

  public static final Property<String> id = new Property<String>(Advertising.class, "id");

  public static final Property<String> name = new Property<String>(Advertising.class, "name");

  public static final Property<Integer> count = new Property<Integer>(Advertising.class, "count");

  public static final Property<String> ex = new Property<String>(Advertising.class, "ex");

  /**
   * Same order as the columns in the creation query; getAllColumnProperties hands out this shared
   * array itself, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{primaryKey,id,name,count,ex};

  @Override
  public final Class<Advertising> getModelClass() {
    return Advertising.class;
  }

  @Override
  public final String getTableName() {
    return "`Advertising`";
  }

  @Override
  public final Advertising newInstance() {
    return new Advertising();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both count and `count` reach the same case;
    // any other name, including a column of another table, throws.
    String quotesRemoved = QueryBuilder.quoteIfNeeded(name); 
    switch (quotesRemoved) {
      case "`primaryKey`": {
        return primaryKey;
      }
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The parameter called name hides the static field, so this.name is needed to return the
        // column property rather than the string argument.
        return this.name;
      }
      case "`count`": {
        return count;
      }
      case "`ex`": {
        return ex;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Advertising model, Number id) {
    // Receives the row id SQLite assigned on insert; intValue keeps only the low 32 bits, so a key
    // above the int range would not survive.
    model.primaryKey = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Advertising model) {
    return model.primaryKey;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "primaryKey";
  }

  @Override
  public final ModelSaver<Advertising> createSingleModelSaver() {
    // Chosen because primaryKey is AUTOINCREMENT: on insert the database, not the caller, supplies
    // the key.
    return new AutoIncrementModelSaver<Advertising>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Advertising model) {
    // primaryKey is left out so an insert lets SQLite assign it; bindToContentValues adds the key
    // first for full-row writes.
    contentValues.put("`id`", model.getId());
    contentValues.put("`name`", model.getName());
    contentValues.put("`count`", model.getCount());
    contentValues.put("`ex`", model.getEx());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Advertising model) {
    contentValues.put("`primaryKey`", model.primaryKey);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Advertising model,
      int start) {
    // Slots start + 1 to start + 4 follow the column order of getInsertStatementQuery; with start
    // 0 they fill its four placeholders.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindLong(3 + start, model.getCount());
    statement.bindStringOrNull(4 + start, model.getEx());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Advertising model) {
    // Slot 1 takes the key, and the insert columns shift by one into slots 2 to 5, matching the
    // five placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.primaryKey);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Advertising model) {
    // Slots 1 to 5 fill the SET list of getUpdateStatementQuery in order, and slot 6 is the WHERE
    // key. Both get the same key, so the row keeps its key while every other column is rewritten.
    statement.bindLong(1, model.primaryKey);
    statement.bindStringOrNull(1 + 1, model.getId());
    statement.bindStringOrNull(2 + 1, model.getName());
    statement.bindLong(3 + 1, model.getCount());
    statement.bindStringOrNull(4 + 1, model.getEx());
    statement.bindLong(6, model.primaryKey);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Advertising model) {
    statement.bindLong(1, model.primaryKey);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Advertising model) {
    // Each read falls back to the cursor's default when the column is missing or null, so a
    // partial projection still yields a usable object.
    model.primaryKey = cursor.getIntOrDefault("primaryKey");
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCount(cursor.getIntOrDefault("count"));
    model.setEx(cursor.getStringOrDefault("ex"));
  }

  @Override
  public final boolean exists(Advertising model, DatabaseWrapper wrapper) {
    // A key of 0 or less marks an object that was never inserted, so the count query is skipped.
    // DBFlow's save() relies on exists, which is why DbHelper's save() inserts a new Advertising
    // but updates one that was loaded.
    return model.primaryKey > 0 && SQLite.selectCountOf()
    .from(Advertising.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Advertising model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by primaryKey alone; the id column has no UNIQUE constraint, so it cannot
    // identify a row.
    clause.and(primaryKey.eq(model.primaryKey));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Advertising`(`id`,`name`,`count`,`ex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Advertising` SET `primaryKey`=?,`id`=?,`name`=?,`count`=?,`ex`=? WHERE `primaryKey`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Advertising` WHERE `primaryKey`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id, name and ex carry no NOT NULL rule, which fits the bindStringOrNull calls used for them.
    return "CREATE TABLE IF NOT EXISTS `Advertising`(`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `count` INTEGER, `ex` TEXT)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Advertising`(`primaryKey`,`id`,`name`,`count`,`ex`) VALUES (?,?,?,?,?)";
  }

  public Advertising_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

}

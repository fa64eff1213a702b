/*
 * Maps UserIdInfo objects to the SQLite table `UserIdInfo` for DBFlow. Column properties,
 * statement and ContentValues binders, and loadFromCursor translate between the model's fields and
 * the eight columns. Unlike the Advertising adapter, primaryKey is a plain INTEGER PRIMARY KEY
 * with no auto-increment hook. The caller's key value is therefore written on every insert, and it
 * is the only value that exists, update and delete match on. Bind slot order must follow each SQL
 * string's placeholders, so a column change has to be made in the properties, binders, cursor
 * loading and queries together.
 */
package com.briririx.baseframe.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UserIdInfo_Table extends ModelAdapter<UserIdInfo> {

  public static final Property<Integer> primaryKey = new Property<Integer>(UserIdInfo.class, "primaryKey");

  public static final Property<String> unitid = new Property<String>(UserIdInfo.class, "unitid");

  public static final Property<String> buildid = new Property<String>(UserIdInfo.class, "buildid");

  public static final Property<String> id = new Property<String>(UserIdInfo.class, "id");

  public static final Property<String> org_code = new Property<String>(UserIdInfo.class, "org_code");

  public static final Property<String> villageid = new Property<String>(UserIdInfo.class, "villageid");

  public static final Property<String> roomid = new Property<String>(UserIdInfo.class, "roomid");

  public static final Property<Long> status = new Property<Long>(UserIdInfo.class, "status");

  /**
   * Same order as the columns in the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{primaryKey,unitid,buildid,id,org_code,villageid,roomid,status};

  @Override
  public final Class<UserIdInfo> getModelClass() {
    return UserIdInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`UserIdInfo`";
  }

  @Override
  public final UserIdInfo newInstance() {
    return new UserIdInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so quoted and unquoted forms reach the same
    // case; an unknown name throws.
    String quotesRemoved = QueryBuilder.quoteIfNeeded(name); 
    switch (quotesRemoved) {
      case "`primaryKey`": {
        return primaryKey;
      }
      case "`unitid`": {
        return unitid;
      }
      case "`buildid`": {
        return buildid;
      }
      case "`id`": {
        return id;
      }
      case "`org_code`": {
        return org_code;
      }
      case "`villageid`": {
        return villageid;
      }
      case "`roomid`": {
        return roomid;
      }
      case "`status`": {
        return status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, UserIdInfo model) {
    // Unlike Advertising, the key is part of the insert values, so a stored row keeps the model's
    // own key.
    contentValues.put("`primaryKey`", model.primaryKey);
    contentValues.put("`unitid`", model.getUnitid());
    contentValues.put("`buildid`", model.getBuildid());
    contentValues.put("`id`", model.getId());
    contentValues.put("`org_code`", model.getOrg_code());
    contentValues.put("`villageid`", model.getVillageid());
    contentValues.put("`roomid`", model.getRoomid());
    contentValues.put("`status`", model.getStatus());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserIdInfo model,
      int start) {
    // Slots start + 1 to start + 8 follow the column list of getCompiledStatementQuery; with start
    // 0 they fill its eight placeholders, key first.
    statement.bindLong(1 + start, model.primaryKey);
    statement.bindStringOrNull(2 + start, model.getUnitid());
    statement.bindStringOrNull(3 + start, model.getBuildid());
    statement.bindStringOrNull(4 + start, model.getId());
    statement.bindStringOrNull(5 + start, model.getOrg_code());
    statement.bindStringOrNull(6 + start, model.getVillageid());
    statement.bindStringOrNull(7 + start, model.getRoomid());
    // status is a Long column, bound as a number here and read back with getLongOrDefault.
    statement.bindLong(8 + start, model.getStatus());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserIdInfo model) {
    // Slots 1 to 8 fill the SET list and slot 9 is the WHERE key. Both take the same key, so an
    // update never moves a row to another key.
    statement.bindLong(1, model.primaryKey);
    statement.bindStringOrNull(1 + 1, model.getUnitid());
    statement.bindStringOrNull(2 + 1, model.getBuildid());
    statement.bindStringOrNull(3 + 1, model.getId());
    statement.bindStringOrNull(4 + 1, model.getOrg_code());
    statement.bindStringOrNull(5 + 1, model.getVillageid());
    statement.bindStringOrNull(6 + 1, model.getRoomid());
    statement.bindLong(7 + 1, model.getStatus());
    statement.bindLong(9, model.primaryKey);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserIdInfo model) {
    statement.bindLong(1, model.primaryKey);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserIdInfo model) {
    // Each read falls back to the cursor's default when the column is missing or null.
    model.primaryKey = cursor.getIntOrDefault("primaryKey");
    model.setUnitid(cursor.getStringOrDefault("unitid"));
    model.setBuildid(cursor.getStringOrDefault("buildid"));
    model.setId(cursor.getStringOrDefault("id"));
    model.setOrg_code(cursor.getStringOrDefault("org_code"));
    model.setVillageid(cursor.getStringOrDefault("villageid"));
    model.setRoomid(cursor.getStringOrDefault("roomid"));
    model.setStatus(cursor.getLongOrDefault("status"));
  }

  @Override
  public final boolean exists(UserIdInfo model, DatabaseWrapper wrapper) {
    // There is no key guard here, so any object, even one whose key was never set, is looked up by
    // the key it carries.
    return SQLite.selectCountOf()
    .from(UserIdInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserIdInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The match uses the key only; id, roomid and the other columns may repeat across rows.
    clause.and(primaryKey.eq(model.primaryKey));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserIdInfo` SET `primaryKey`=?,`unitid`=?,`buildid`=?,`id`=?,`org_code`=?,`villageid`=?,`roomid`=?,`status`=? WHERE `primaryKey`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserIdInfo` WHERE `primaryKey`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Without AUTOINCREMENT, SQLite stores the supplied key as given, and a second insert with the
    // same key fails the primary key constraint.
    return "CREATE TABLE IF NOT EXISTS `UserIdInfo`(`primaryKey` INTEGER, `unitid` TEXT, `buildid` TEXT, `id` TEXT, `org_code` TEXT, `villageid` TEXT, `roomid` TEXT, `status` INTEGER, PRIMARY KEY(`primaryKey`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserIdInfo`(`primaryKey`,`unitid`,`buildid`,`id`,`org_code`,`villageid`,`roomid`,`status`) VALUES (?,?,?,?,?,?,?,?)";
  }

  public UserIdInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

}

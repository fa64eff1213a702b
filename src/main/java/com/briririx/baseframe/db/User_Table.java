/*
 * Maps the `User` model to a SQLite table for DBFlow, with an auto-increment integer key and
 * twenty TEXT columns. The static Property objects are typed column references for queries and
 * name lookup. The SQL strings and the bind methods depend on one shared column order. A new row
 * is written by the insert query without `primaryKey`, so SQLite assigns the key, and
 * updateAutoIncrement stores the new id back on the model. Updates, deletes and exists() all match
 * on `primaryKey`, and loadFromCursor fills a model made by newInstance from a query row.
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

/**
 * Each override below works on one User at a time and reads or writes its fields through getters
 * and setters, except `primaryKey`, which it accesses directly as a field.
 */
public final class User_Table extends ModelAdapter<User> {

  /**
   * Typed reference to the integer key column; getPrimaryConditionClause builds its `primaryKey =
   * ?` condition from this property.
   */
  public static final Property<Integer> primaryKey = new Property<>(User.class, "primaryKey");

  public static final Property<String> id = new Property<>(User.class, "id");

  public static final Property<String> name = new Property<>(User.class, "name");

  public static final Property<String> sex = new Property<>(User.class, "sex");

  public static final Property<String> idcard = new Property<>(User.class, "idcard");

  public static final Property<String> pname = new Property<>(User.class, "pname");

  public static final Property<String> mobile = new Property<>(User.class, "mobile");

  public static final Property<String> pwd = new Property<>(User.class, "pwd");

  public static final Property<String> imgpath = new Property<>(User.class, "imgpath");

  public static final Property<String> source = new Property<>(User.class, "source");

  public static final Property<String> roomid = new Property<>(User.class, "roomid");

  public static final Property<String> status = new Property<>(User.class, "status");

  public static final Property<String> create_time = new Property<>(User.class, "create_time");

  public static final Property<String> update_time = new Property<>(User.class, "update_time");

  public static final Property<String> flag = new Property<>(User.class, "flag");

  public static final Property<String> linkphone = new Property<>(User.class, "linkphone");

  public static final Property<String> cname = new Property<>(User.class, "cname");

  public static final Property<String> onoff = new Property<>(User.class, "onoff");

  public static final Property<String> range = new Property<>(User.class, "range");

  public static final Property<String> time = new Property<>(User.class, "time");

  public static final Property<String> token = new Property<>(User.class, "token");

  /**
   * Lists the columns in the same order as getCreationQuery, with `primaryKey` first.
   * getAllColumnProperties hands out this same array instance, so changing an element changes it
   * for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{primaryKey, id, name, sex, idcard, pname, mobile, pwd, imgpath, source, roomid, status, create_time, update_time, flag, linkphone, cname, onoff, range, time, token};

  public User_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass a bare or backticked name: both "name" and "`name`" become
    // "`name`" and reach the same case. A name outside these twenty-one columns falls to the
    // default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`primaryKey`": {
        return primaryKey;
      }
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`sex`": {
        return sex;
      }
      case "`idcard`": {
        return idcard;
      }
      case "`pname`": {
        return pname;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`pwd`": {
        return pwd;
      }
      case "`imgpath`": {
        return imgpath;
      }
      case "`source`": {
        return source;
      }
      case "`roomid`": {
        return roomid;
      }
      case "`status`": {
        return status;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`flag`": {
        return flag;
      }
      case "`linkphone`": {
        return linkphone;
      }
      case "`cname`": {
        return cname;
      }
      case "`onoff`": {
        return onoff;
      }
      case "`range`": {
        return range;
      }
      case "`time`": {
        return time;
      }
      case "`token`": {
        return token;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(User model, Number id) {
    // The database hands back the new row id as a Number; intValue() narrows it to the int field,
    // so an id beyond the int range would not be kept exactly.
    model.primaryKey = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(User model) {
    // The int key is boxed to satisfy the Number return type; an unsaved model reports 0 here.
    return model.primaryKey;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This name is returned without backticks, unlike the keys used in bindToContentValues.
    return "primaryKey";
  }

  @Override
  public final String getCreationQuery() {
    // Only `primaryKey` is an integer; every other column, including the time fields, is stored as
    // TEXT. IF NOT EXISTS makes the statement harmless when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `User`(`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT, `sex` TEXT, `idcard` TEXT, `pname` TEXT, `mobile` TEXT, `pwd` TEXT, `imgpath` TEXT, `source` TEXT, `roomid` TEXT, `status` TEXT, `create_time` TEXT, `update_time` TEXT, `flag` TEXT, `linkphone` TEXT, `cname` TEXT, `onoff` TEXT, `range` TEXT, `time` TEXT, `token` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `primaryKey` and has twenty placeholders, so SQLite assigns the key.
    // bindToInsertStatement with start 0 fills placeholders 1 to 20.
    return "INSERT INTO `User`(`id`,`name`,`sex`,`idcard`,`pname`,`mobile`,`pwd`,`imgpath`,`source`,`roomid`,`status`,`create_time`,`update_time`,`flag`,`linkphone`,`cname`,`onoff`,`range`,`time`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `primaryKey` and has twenty-one placeholders; bindToStatement binds the key at 1
    // and the other columns at 2 to 21.
    return "INSERT INTO `User`(`primaryKey`,`id`,`name`,`sex`,`idcard`,`pname`,`mobile`,`pwd`,`imgpath`,`source`,`roomid`,`status`,`create_time`,`update_time`,`flag`,`linkphone`,`cname`,`onoff`,`range`,`time`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has twenty-two placeholders: twenty-one SET values, then the WHERE key at 22.
    // bindToUpdateStatement binds the key at both ends.
    return "UPDATE `User` SET `primaryKey`=?,`id`=?,`name`=?,`sex`=?,`idcard`=?,`pname`=?,`mobile`=?,`pwd`=?,`imgpath`=?,`source`=?,`roomid`=?,`status`=?,`create_time`=?,`update_time`=?,`flag`=?,`linkphone`=?,`cname`=?,`onoff`=?,`range`=?,`time`=?,`token`=? WHERE `primaryKey`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key alone, so a model whose key is 0 matches no row unless a row with key 0
    // exists.
    return "DELETE FROM `User` WHERE `primaryKey`=?";
  }

  @Override
  public final ModelSaver<User> createSingleModelSaver() {
    // This saver handles the auto-increment path, inserting without the key and writing the
    // generated id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getTableName() {
    // Backticks let the name be used directly in generated SQL.
    return "`" + "User" + "`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, User model) {
    // The keys carry backticks to match the quoted column names. A null getter result goes into
    // the ContentValues as null, so the column is stored as NULL.
    contentValues.put("`id`", model.getId());
    contentValues.put("`name`", model.getName());
    contentValues.put("`sex`", model.getSex());
    contentValues.put("`idcard`", model.getIdcard());
    contentValues.put("`pname`", model.getPname());
    contentValues.put("`mobile`", model.getMobile());
    contentValues.put("`pwd`", model.getPwd());
    contentValues.put("`imgpath`", model.getImgpath());
    contentValues.put("`source`", model.getSource());
    contentValues.put("`roomid`", model.getRoomid());
    contentValues.put("`status`", model.getStatus());
    contentValues.put("`create_time`", model.getCreate_time());
    contentValues.put("`update_time`", model.getUpdate_time());
    contentValues.put("`flag`", model.getFlag());
    contentValues.put("`linkphone`", model.getLinkphone());
    contentValues.put("`cname`", model.getCname());
    contentValues.put("`onoff`", model.getOnoff());
    contentValues.put("`range`", model.getRange());
    contentValues.put("`time`", model.getTime());
    contentValues.put("`token`", model.getToken());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, User model) {
    // Adds the key before the other twenty columns. Only this variant includes `primaryKey`;
    // bindToInsertValues leaves it out so SQLite can assign it.
    contentValues.put("`primaryKey`", model.primaryKey);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model,
      int start) {
    // `start` shifts every index. For example, start 0 binds id at 1 and token at 20, matching the
    // insert query. Start 1 binds id at 2 and token at 21, after the key at 1. bindStringOrNull
    // binds NULL when a getter returns null.
    statement.bindStringOrNull(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getSex());
    statement.bindStringOrNull(start + 4, model.getIdcard());
    statement.bindStringOrNull(start + 5, model.getPname());
    statement.bindStringOrNull(start + 6, model.getMobile());
    statement.bindStringOrNull(start + 7, model.getPwd());
    statement.bindStringOrNull(start + 8, model.getImgpath());
    statement.bindStringOrNull(start + 9, model.getSource());
    statement.bindStringOrNull(start + 10, model.getRoomid());
    statement.bindStringOrNull(start + 11, model.getStatus());
    statement.bindStringOrNull(start + 12, model.getCreate_time());
    statement.bindStringOrNull(start + 13, model.getUpdate_time());
    statement.bindStringOrNull(start + 14, model.getFlag());
    statement.bindStringOrNull(start + 15, model.getLinkphone());
    statement.bindStringOrNull(start + 16, model.getCname());
    statement.bindStringOrNull(start + 17, model.getOnoff());
    statement.bindStringOrNull(start + 18, model.getRange());
    statement.bindStringOrNull(start + 19, model.getTime());
    statement.bindStringOrNull(start + 20, model.getToken());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, User model) {
    // Binds the key at index 1 and then reuses the insert binding shifted by one, which keeps the
    // two column orders in step.
    statement.bindLong(1, model.primaryKey);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // The order must match getUpdateStatementQuery: index 1 is the `primaryKey` SET value and 2 to
    // 21 are the columns in table order.
    statement.bindLong(1, model.primaryKey);
    statement.bindStringOrNull(2, model.getId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getSex());
    statement.bindStringOrNull(5, model.getIdcard());
    statement.bindStringOrNull(6, model.getPname());
    statement.bindStringOrNull(7, model.getMobile());
    statement.bindStringOrNull(8, model.getPwd());
    statement.bindStringOrNull(9, model.getImgpath());
    statement.bindStringOrNull(10, model.getSource());
    statement.bindStringOrNull(11, model.getRoomid());
    statement.bindStringOrNull(12, model.getStatus());
    statement.bindStringOrNull(13, model.getCreate_time());
    statement.bindStringOrNull(14, model.getUpdate_time());
    statement.bindStringOrNull(15, model.getFlag());
    statement.bindStringOrNull(16, model.getLinkphone());
    statement.bindStringOrNull(17, model.getCname());
    statement.bindStringOrNull(18, model.getOnoff());
    statement.bindStringOrNull(19, model.getRange());
    statement.bindStringOrNull(20, model.getTime());
    statement.bindStringOrNull(21, model.getToken());
    // Index 22 fills the WHERE clause. Since the same key is also written at index 1, an update
    // never moves a row to a different key.
    statement.bindLong(22, model.primaryKey);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    statement.bindLong(1, model.primaryKey);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // Columns are read by name, so their order in the cursor does not matter. The OrDefault
    // readers return a default value rather than failing when a column is absent or NULL, which
    // lets a partial projection still load.
    model.primaryKey = cursor.getIntOrDefault("primaryKey");
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSex(cursor.getStringOrDefault("sex"));
    model.setIdcard(cursor.getStringOrDefault("idcard"));
    model.setPname(cursor.getStringOrDefault("pname"));
    model.setMobile(cursor.getStringOrDefault("mobile"));
    model.setPwd(cursor.getStringOrDefault("pwd"));
    model.setImgpath(cursor.getStringOrDefault("imgpath"));
    model.setSource(cursor.getStringOrDefault("source"));
    model.setRoomid(cursor.getStringOrDefault("roomid"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setCreate_time(cursor.getStringOrDefault("create_time"));
    model.setUpdate_time(cursor.getStringOrDefault("update_time"));
    model.setFlag(cursor.getStringOrDefault("flag"));
    model.setLinkphone(cursor.getStringOrDefault("linkphone"));
    model.setCname(cursor.getStringOrDefault("cname"));
    model.setOnoff(cursor.getStringOrDefault("onoff"));
    model.setRange(cursor.getStringOrDefault("range"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setToken(cursor.getStringOrDefault("token"));
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // The `> 0` check short-circuits: a model that was never saved has key 0, so it counts as
    // absent without running a query. Otherwise one COUNT query by key decides the result.
    return model.primaryKey > 0 && SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds a single equality on the key; exists() and DBFlow's key-based operations
    // use it to find this model's row.
    clause.and(primaryKey.eq(model.primaryKey));
    return clause;
  }
}

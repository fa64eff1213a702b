/*
 * Static helpers that keep the signed-in user's data and per-ad counters in the DBFlow tables.
 * User and UserIdInfo are handled as single-row tables. Each save reads the first row with
 * querySingle, then either copies the new fields onto it or inserts a fresh object when none
 * exists. Only after that write does it call SaveGlobalUser or SaveGlobalUserIds on App.
 * Advertising rows hold one counter per ad id: adStatistical or upDate raise it,
 * inquiryStatistical reads it and deleteStatistical clears it.
 */
package com.briririx.baseframe.db;

import cn.hotapk.fastandrutils.utils.FLogUtils;

import com.google.gson.Gson;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.entity.UserEntity;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class DbHelper {

    public static void saveUser(UserEntity data){
        // querySingle returns one row or null; copying the fields onto that row keeps its
        // primaryKey, so no second user row is added.
        User user = SQLite.select().from(User.class).querySingle();
        if(user != null) {
            user.setCname(data.getCname());
            user.setCreate_time(data.getCreate_time());
            user.setFlag(data.getFlag());
            user.setId(data.getId());
            user.setIdcard(data.getIdcard());
            user.setImgpath(data.getImgpath());
            user.setLinkphone(data.getLinkphone());
            user.setMobile(data.getMobile());
            user.setOnoff(data.getOnoff());
            user.setPname(data.getPname());
            user.setPwd(data.getPwd());
            user.setRange(data.getRange());
            user.setToken(data.getToken());
            user.setUpdate_time(data.getUpdate_time());
            user.setTime(data.getTime());
            user.setStatus(data.getStatus());
            user.setSource(data.getSource());
            user.setSex(data.getSex());
            user.setRoomid(data.getRoomid());
            user.setName(data.getName());

            user.update();
        }else {
            // With no stored row, the entity is written to JSON and parsed back as a User, which
            // copies every field whose JSON name matches; the result is then inserted.
            new Gson().fromJson(new Gson().toJson(data),User.class).save();
        }
            // Runs in both branches, after the database write.
            App.SaveGlobalUser();

    }

    public static void saveUserImg(String  imgPath){
        User user = SQLite.select().from(User.class).querySingle();
        if(user != null) {
            user.setImgpath(imgPath);
            user.update();
        }
        // Called even when no user row exists and nothing was written.
        App.SaveGlobalUser();

    }

    public static void saveUserIdInfo(DetailsInformationEntity data){
        UserIdInfo userId = SQLite.select().from(UserIdInfo.class).querySingle();
        if(userId != null) {
            userId.setBuildid(data.getBuildid());
            userId.setVillageid(data.getVillageid());
            userId.setUnitid(data.getUnitid());
            userId.setStatus(data.getStatus());
            userId.setRoomid(data.getRoomid());
            userId.setOrg_code(data.getOrg_code());
            userId.setId(data.getId());
            // save() rather than update(): DBFlow updates when the key is found and inserts
            // otherwise.
            userId.save();
        }else {
            new Gson().fromJson(new Gson().toJson(data),UserIdInfo.class).save();
        }
        App.SaveGlobalUserIds();
    }
    /**
     * Same merge as the overload above, except that the caller's UserIdInfo is saved directly when
     * the table is empty, so it keeps whatever primaryKey it carries.
     */
    public static void saveUserIdInfo(UserIdInfo data){
        UserIdInfo userId = SQLite.select().from(UserIdInfo.class).querySingle();
        if(userId != null) {
            userId.setBuildid(data.getBuildid());
            userId.setVillageid(data.getVillageid());
            userId.setUnitid(data.getUnitid());
            userId.setStatus(data.getStatus());
            userId.setRoomid(data.getRoomid());
            userId.setOrg_code(data.getOrg_code());
            userId.setId(data.getId());
            userId.save();
        }else {
            data.save();
        }
        App.SaveGlobalUserIds();
    }

    public static void  deleteUser(){
        // Both tables are emptied before App.cleanUser runs.
        Delete.tables(User.class,UserIdInfo.class);
        App.cleanUser();
    }

    public static User getUser(){
       return SQLite.select().from(User.class).querySingle();
    }

    public static UserIdInfo getUserIds(){
       return SQLite.select().from(UserIdInfo.class).querySingle();
    }

    public static void deleteRoom(String roomid){
       // The argument is matched against the id column, not roomid, and every matching row is
       // removed.
       SQLite.delete().from(UserIdInfo.class).where(UserIdInfo_Table.id.is(roomid)).execute();
    }
    //提高访问量
    public static void upDate(String id){
        // The increment is computed inside one SQL UPDATE queued through async(), so the method
        // returns before the row changes. An id with no row is not counted, and Advertising
        // objects already loaded keep their old count.
        SQLite.update(
                Advertising.class)
                .set( Advertising_Table.count.plus(1))
                .where(Advertising_Table.id.is(id))
                .async().execute();
    }

    //处理广告统计
    public static void adStatistical(String id){
         // A null id is counted under other_ad, which inquiryStatistical leaves out.
         if (id == null){
             id = "other_ad";
         }

        //判断广告统计表中是否有数据
        if (SQLite.select().from(Advertising.class).queryList().size() > 0 ){
            //有数据查看是否有该广告id
            Advertising advertising = SQLite.select().from(Advertising.class).where(Advertising_Table.id.is(id)).querySingle();

            //如果没有这个广告ID，执行插入
            if(advertising == null){
                Advertising a = new Advertising();
                a.setId(id);
                a.setCount(1);
                // The returned flag only goes to the log; a failed save is not retried or reported
                // to the caller.
                boolean save = a.save();
                FLogUtils.getInstance().e("数据库插入--广告计数:"+save+"id:"+id+"次数:"+a.getCount());
            }else {
                //有执行更新数据
                advertising.setCount(advertising.getCount()+1);
                boolean save = advertising.save();
                FLogUtils.getInstance().e("数据库更新--广告计数:"+save+"id:"+id+"次数:"+advertising.getCount());
            }
        }else{
            //没有数据执行插入
            Advertising a = new Advertising();
            a.setId(id);
            a.setCount(1);
            boolean save = a.save();
            FLogUtils.getInstance().e("数据库插入--广告计数:"+save+"id:"+id+"次数:"+a.getCount());
        }
    }

    //查询广告统计表
    public static List<Advertising> inquiryStatistical(){
       // isNot drops the rows counted under other_ad from the report.
       return SQLite.select().from(Advertising.class).where(Advertising_Table.id.isNot("other_ad")).queryList();
    }

    //删除广告表所有数据
    public static void deleteStatistical(){
        // Removes every row, including the other_ad counter.
        Delete.tables(Advertising.class);
    }

}

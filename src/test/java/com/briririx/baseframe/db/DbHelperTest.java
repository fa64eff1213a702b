/*
 * Checks DbHelper's rules for the stored user, the room ids and the ad counters. Each test calls
 * its static methods, then reads the DBFlow tables directly with SQLite.select() and the cached
 * copies on App. Inputs are built from JSON with Gson, so entity fields are set without their
 * constructors. The row counts asserted assume every test starts on empty tables.
 */
package com.briririx.baseframe.db;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.google.gson.Gson;
import com.briririx.baseframe.net.entity.UserEntity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * DbHelper's rules through the DBFlow stand-in and the committed _Table adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * Builds the entity by parsing a JSON object; the three values go into the JSON text as they
     * are, so a quote or backslash in one would break the parse.
     */
    private static UserEntity user(String id, String name, String token) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"token\":\"" + token + "\"}", UserEntity.class);
    }

    @Test
    public void savingAUserTwiceKeepsOneRowWithTheNewValues() {
        // Same id 1001 twice: the second save must replace the row rather than add one, and must
        // also refresh App's cached user.
        DbHelper.saveUser(user("1001", "张伟", "t1"));
        DbHelper.saveUser(user("1001", "张伟伟", "t2"));

        // Reads the table itself rather than going through DbHelper, so a duplicate row would show
        // in the count.
        List<User> rows = SQLite.select().from(User.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("张伟伟", rows.get(0).getName());
        assertEquals("t2", App.getCurrentUser().getToken());
    }

    @Test
    public void deletingTheUserClearsBothTablesAndTheCache() {
        DbHelper.saveUser(user("1001", "张伟", "t1"));
        // Room info for the same user id, room 401; App.getUserIds must reflect it right after the
        // save.
        DetailsInformationEntity room = new Gson().fromJson("{\"id\":\"1001\",\"roomid\":\"401\"}", DetailsInformationEntity.class);
        DbHelper.saveUserIdInfo(room);
        assertEquals("401", App.getUserIds().getRoomid());

        // One call must empty the user and room tables and both caches on App, as the four asserts
        // below check.
        DbHelper.deleteUser();

        assertNull(DbHelper.getUser());
        assertNull(DbHelper.getUserIds());
        assertNull(App.getCurrentUser());
        assertNull(App.getUserIds());
    }

    @Test
    public void adStatisticsCountPerIdLeaveOutOtherAdAndClear() {
        DbHelper.adStatistical("a1");
        DbHelper.adStatistical("a1");
        DbHelper.adStatistical("a2");
        // The test expects the null id to be stored (three rows in all) yet left out of
        // inquiryStatistical, which reports a1 with count 2 and a2 with 1.
        DbHelper.adStatistical(null);

        List<Advertising> counted = DbHelper.inquiryStatistical();
        assertEquals(2, counted.size());
        for (Advertising a : counted) {
            assertEquals(a.getId().equals("a1") ? 2 : 1, a.getCount());
        }
        assertEquals(3, SQLite.select().from(Advertising.class).queryList().size());

        // Clearing removes every row, the null-id row included.
        DbHelper.deleteStatistical();
        assertEquals(0, SQLite.select().from(Advertising.class).queryList().size());
    }
}

/*
 * Exercises the housekeeper screen, both as its own activity and as a tab of the main screen,
 * against the stub server. Some tests edit the server's shared state under its lock before
 * launching. The helpers find the tab indicator, the pager adapter's fragments and each page's
 * list, and wait for each one because the screen loads asynchronously. The tests check the tab
 * titles, the staff of each type, the dial intent, paging and refresh, a restored page after
 * re-creation, and the empty view when staff or types are missing.
 */
package com.briririx.baseframe.other;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.other.HouseKeeperActivity;
import com.briririx.baseframe.ui.adapter.HouseKeeperPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Housekeepers — one tab per staff type, each listing its staff, paged; the number dials. */
public class HouseKeeperTest extends ServicesTestCase {

    /**
     * Compared with assertEquals, so both the titles and their order must match what the server
     * returns.
     */
    private static final List<String> TYPES = Arrays.asList("物业管家", "保洁服务", "维修师傅");

    /** The tab titles once the types have arrived. */
    private static List<String> typeTabs(View screen) {
        MagicIndicator mi = screen.findViewById(R.id.houseKeeperMi);
        // Waits until the navigator is attached so that tabs(mi) has something to read; the tests
        // call this before touching any page or tab.
        waitUntil(() -> mi.getNavigator() != null);
        return tabs(mi);
    }

    /** The page of tab i (its fragment's view). */
    private static View page(View screen, int i) {
        // Fetches the tab's fragment from the pager adapter, which may not have a view yet, so the
        // next line waits for one.
        Fragment f = ((HouseKeeperPagerAdapter) ((ViewPager) screen.findViewById(R.id.houseKeeperVp)).getAdapter()).getItem(i);
        waitUntil(() -> f.getView() != null);
        return f.getView();
    }

    private static List<HouseKeeperEntity.ListBean> staff(View page) {
        // Reads the entities held by the page's list adapter rather than the rendered text, so the
        // tests can check fields that are not displayed.
        return data(page.findViewById(R.id.houseKeeperRv));
    }

    private static void tapTab(View screen, int i) {
        // Reads the navigator without waiting, so callers run typeTabs first; at that point the
        // navigator is known to be set.
        tap(((MagicIndicator) screen.findViewById(R.id.houseKeeperMi)).getNavigator().getTabView(i));
    }

    @Test
    public void eachStaffTypeIsATabListingItsStaffAndTheNumberDials() {
        login();
        HouseKeeperActivity a = launch(HouseKeeperActivity.class);
        View screen = a.findViewById(android.R.id.content);
        assertEquals("管家信息", title(a));
        assertEquals(TYPES, typeTabs(screen));

        RecyclerView rv = page(screen, 0).findViewById(R.id.houseKeeperRv);
        // The first page's rows arrive asynchronously; rows(rv) stays empty until then.
        waitUntil(() -> !rows(rv).isEmpty());
        // 钱强 serves another unit only
        assertEquals(Arrays.asList("赵敏|物业管家|阳光花园|负责1栋住户服务，工作时间8:30-18:00|联系电话：|13700000001"), rows(rv));
        // The tv5 view of the first row starts the dial intent, which nextStarted then returns.
        tap(rv.getChildAt(0).findViewById(R.id.tv5));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        tapTab(screen, 2);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.houseKeeperVp)).getCurrentItem());
        View repair = page(screen, 2);
        // The repair page loads its own staff after the tab switch, so this waits for exactly one
        // entry before reading it.
        waitUntil(() -> staff(repair).size() == 1);
        assertEquals("周杰", staff(repair).get(0).getCsepstaffname());
        assertEquals("维修师傅", staff(repair).get(0).getTypename());

        // the system re-creates the screen (as on rotation): the restored 保洁服务 tab lists its staff again
        ActivityController<HouseKeeperActivity> c = screen(HouseKeeperActivity.class, null);
        // The first instance must have its tabs and page 1 built before recreate(), so the
        // restored pager has that page to bring back.
        View first = c.get().findViewById(android.R.id.content);
        typeTabs(first);
        page(first, 1);
        // pagerPage reads position 1 from the re-created activity's pager, not from the first
        // instance.
        Fragment cleaning = pagerPage(c.recreate().get(), R.id.houseKeeperVp, 1);
        waitUntil(() -> cleaning.getView() != null && staff(cleaning.getView()).size() == 1);
        assertEquals("孙丽", staff(cleaning.getView()).get(0).getCsepstaffname());
    }

    @Test
    public void theHousekeeperTabOfTheMainScreenShowsTheSameTabs() {
        login();
        NewMainActivity main = launch(NewMainActivity.class);
        tap(main.findViewById(R.id.bottomBar), "管家");
        // Index 3 relies on the order in which the main screen adds its fragments to the manager.
        Fragment keeper = main.getSupportFragmentManager().getFragments().get(3);
        View tab = keeper.getView();
        assertTrue(texts(tab).contains("管家信息"));
        assertEquals(TYPES, typeTabs(tab));
        View cleaning = page(tab, 1);
        // the type pages belong to the tab, not to the main screen
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        // Each type page's parent fragment is the keeper tab, so the pages live in that tab's
        // child manager and the main count stays at 5.
        assertEquals(keeper, ((HouseKeeperPagerAdapter) ((ViewPager) tab.findViewById(R.id.houseKeeperVp)).getAdapter()).getItem(1).getParentFragment());
        waitUntil(() -> staff(cleaning).size() == 1);
        assertEquals("孙丽", staff(cleaning).get(0).getCsepstaffname());
        assertEquals("13700000003", staff(cleaning).get(0).getMobile());
    }

    @Test
    public void aLongListLoadsMorePagesAndRefreshStartsOver() {
        // Adds 11 extra staff of type "3" in community "101"; with the one already there, that
        // makes 12 on the repair tab.
        synchronized (server().state()) {
            for (int i = 1; i <= 11; i++) {
                Records.Housekeeper h = new Records.Housekeeper();
                h.name = "师傅" + i;
                // Gives unique numbers; for i = 1 this is "137000010" + 11 = "13700001011", and
                // for i = 11 it ends in 21.
                h.mobile = "137000010" + (10 + i);
                h.type = "3";
                h.villageid = "101";
                server().state().housekeepers.add(h);
            }
        }
        login();
        View screen = launch(HouseKeeperActivity.class).findViewById(android.R.id.content);
        typeTabs(screen);
        tapTab(screen, 2);
        View repair = page(screen, 2);
        // The first page stops at 10 of the 12, with the existing staff member first and the new
        // ones after.
        waitUntil(() -> staff(repair).size() == 10);
        assertEquals("周杰", staff(repair).get(0).getCsepstaffname());
        SmartRefreshLayout srl = repair.findViewById(R.id.housekeeperSl);
        srl.autoLoadMore();
        // Load-more appends the remaining 2, so index 11 is the last one added, 师傅11.
        waitUntil(() -> staff(repair).size() == 12);
        assertEquals("师傅11", staff(repair).get(11).getCsepstaffname());

        synchronized (server().state()) {
            // Removes every type "3" staff member except one, including the one who was there from
            // the start.
            server().state().housekeepers.removeIf(h -> h.type.equals("3") && !h.name.equals("师傅5"));
        }
        idle(Duration.ofSeconds(2)); // the load-more footer closes
        srl.autoRefresh();
        // The list shrinks to one, so a refresh replaces the list rather than appending to it.
        waitUntil(() -> staff(repair).size() == 1);
        assertEquals("师傅5", staff(repair).get(0).getCsepstaffname());
    }

    @Test
    public void aCommunityWithoutStaffOrStaffTypesShowsTheEmptyView() {
        synchronized (server().state()) {
            // Clears only the staff; the types stay, so the three tabs still appear with empty
            // pages.
            server().state().housekeepers.clear();
        }
        login();
        View screen = launch(HouseKeeperActivity.class).findViewById(android.R.id.content);
        assertEquals(TYPES, typeTabs(screen));
        View first = page(screen, 0);
        waitUntil(() -> texts(first).contains("暂无数据"));
        // Checks that the loading text has been replaced, not merely that the empty text was
        // added.
        assertFalse(texts(first).contains("加载中..."));

        synchronized (server().state()) {
            // With no types at all, the next launch gets no pager adapter, no tab titles, and the
            // empty view in contentView.
            server().state().housekeeperTypes.clear();
        }
        HouseKeeperActivity none = launch(HouseKeeperActivity.class);
        waitUntil(() -> texts(none.findViewById(R.id.contentView)).contains("暂无数据"));
        assertNull(((ViewPager) none.findViewById(R.id.houseKeeperVp)).getAdapter());
        assertTrue(texts(none.findViewById(R.id.houseKeeperMi)).isEmpty());
    }
}

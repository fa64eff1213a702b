package com.briririx.baseframe.message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.ui.activity.message.CommunityDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;

/** Helpers of the notice tests: tabs, the list of a tab, its state text, notices on the server. */
abstract class NoticeTestCase extends AppTestCase {

    /** The page of the pager's tab i (selected by tapping the tab). */
    static View page(MagicIndicator mi, ViewPager vp, int i) {
        tap(mi.getNavigator().getTabView(i));
        waitUntil(() -> vp.getCurrentItem() == i);
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        waitUntil(() -> f.getView() != null);
        return f.getView();
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    static List<String> titles(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (View row : rowViews(rv)) {
            list.add(text(row, R.id.titleTv));
        }
        return list;
    }

    /** Whether a shown TextView under root reads exactly s (the loading / empty / error text). */
    static boolean shows(View root, String s) {
        return find(root, s) != null;
    }

    static void addNotice(String scope, String type, String village, String title, String content, String time) {
        Records.Notice n = new Records.Notice();
        n.id = "n" + title;
        n.scope = scope;
        n.type = type;
        n.villageid = village;
        n.title = title;
        n.content = content;
        n.create_time = time;
        synchronized (server().state()) {
            server().state().notices.add(n);
        }
    }

    /** Taps row i and opens the details screen it starts; checks its title and returns its content. */
    static String openDetails(RecyclerView rv, int i, String title) {
        tap(rowViews(rv).get(i));
        CommunityDetailsActivity d = follow(CommunityDetailsActivity.class);
        assertEquals(title, text(d, R.id.titleTv));
        return text(d, R.id.contentTv);
    }
}

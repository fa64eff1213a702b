package com.briririx.baseframe.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.ui.activity.message.CommunityDetailsActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;

/** Helpers of the notice tests: tabs, the list of a tab, its state text, notices on the server. */
abstract class NoticeTestCase extends AppTestCase {

    static List<String> tabs(MagicIndicator mi) {
        List<String> list = new ArrayList<>();
        CommonNavigator nav = mi.getNavigator();
        for (int i = 0; nav != null && i < nav.getTabCount(); i++) {
            list.add(nav.getTitleView(i).getText().toString());
        }
        return list;
    }

    /** The page of the pager's tab i (selected by tapping the tab). */
    static View page(MagicIndicator mi, ViewPager vp, int i) {
        mi.getNavigator().getTabView(i).performClick();
        waitUntil(() -> vp.getCurrentItem() == i);
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        waitUntil(() -> f.getView() != null);
        return f.getView();
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** The rows of the list, after laying it out tall enough. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            list.add(rv.getChildAt(i));
        }
        return list;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> titles(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (View row : rows(rv)) {
            list.add(text(row, R.id.titleTv));
        }
        return list;
    }

    /** The shown TextView under root reading exactly s (the loading / empty / error text), or null. */
    static TextView shown(View root, String s) {
        if (root instanceof TextView && root.isShown() && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = shown(((ViewGroup) root).getChildAt(i), s);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(View root, String s) {
        return shown(root, s) != null;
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
        rows(rv).get(i).performClick();
        Intent next = nextStarted();
        assertEquals(CommunityDetailsActivity.class.getName(), next.getComponent().getClassName());
        CommunityDetailsActivity d = Robolectric.buildActivity(CommunityDetailsActivity.class, next).setup().get();
        assertEquals(title, text(d.findViewById(android.R.id.content), R.id.titleTv));
        return text(d.findViewById(android.R.id.content), R.id.contentTv);
    }
}

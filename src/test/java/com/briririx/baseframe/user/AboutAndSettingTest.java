/*
 * Covers the about page and the settings screen for a resident newly logged in by loginNew. A
 * SettingView row shows its value as a TextView hint, so hint scans the row's visible children for
 * the first one with a hint. The cache test writes a 4096-byte file into the app cache and expects
 * the row to show the size FCleanUtils measures. Tapping the row must then remove the file and
 * show 0kb.
 */
package com.briririx.baseframe.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.ui.activity.user.AboutUsActivity;
import com.briririx.baseframe.ui.activity.user.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.hotapk.fastandrutils.utils.FCleanUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us (a web page) and settings (cache size, version, clearing the cache). */
public class AboutAndSettingTest extends UserSupport {

    /** The hint a setting row shows (its content is empty). */
    private static String hint(SettingView row) {
        // Returns the first visible TextView child with a non-null hint, or null when none has
        // one; hidden children are skipped.
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getHint() != null) {
                return ((TextView) v).getHint().toString();
            }
        }
        return null;
    }

    @Test
    public void aboutUsOpensTheNamedPage() {
        loginNew("402");
        AboutUsActivity a = launch(AboutUsActivity.class);
        WebView web = a.findViewById(R.id.webView);
        // Checks the URL last loaded into the WebView, that JavaScript is on and the title.
        assertEquals("http://m.about.example/list.php?tid=38", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("关于我们", title(a));
    }

    @Test
    public void settingsShowCacheSizeAndVersionAndClearTheCache() throws Exception {
        loginNew("402");
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        File cached = new File(cacheDir, "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity a = launch(SettingActivity.class);
        SettingView cache = a.findViewById(R.id.cleanCacheBtn);
        SettingView version = a.findViewById(R.id.appVersionView);
        // The expected size comes from the same utility the screen uses, so the test does not
        // depend on its formatting.
        String size = FCleanUtils.getCacheSize(cacheDir);
        assertEquals(size, hint(cache));
        assertEquals("1.0.0", hint(version));

        tap(cache);
        waitUntil(() -> "已清除".equals(latestToast()));
        assertEquals("0kb", hint(cache));
        assertFalse(cached.exists());
    }
}

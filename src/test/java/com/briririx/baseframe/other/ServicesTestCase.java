package com.briririx.baseframe.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the community-service tests. */
abstract class ServicesTestCase extends AppTestCase {

    static final String ZHANG = "13800000001";

    /** 张伟, bound to room 401. */
    static void login() {
        loginAs(ZHANG, "123456");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs what it posted. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String title(Activity a) {
        return text(a, R.id.appTitleTv);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown views under v (v first), in layout order. */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            out.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(View v) {
        return views(v).stream().filter(x -> x instanceof TextView)
                .map(x -> ((TextView) x).getText().toString()).collect(Collectors.toList());
    }

    /** Taps the row or tab that shows this text. */
    static void tap(View root, String text) {
        View v = views(root).stream().filter(x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()))
                .findFirst().orElseThrow(() -> new AssertionError("no view shows " + text));
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Lays a view out tall, so that a list binds all its rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /** The texts of a list's rows (header and footer included), each joined with "|". */
    static List<String> rows(RecyclerView rv) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join("|", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** Waits for the app to start an activity of this class; its intent. */
    static Intent started(Class<? extends Activity> cls) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen the app started, as the system would. */
    static <A extends Activity> A open(Class<A> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A small PNG file. */
    static String photo() throws IOException {
        if (photo == null) {
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photo = f.getPath();
        }
        return photo;
    }

    private static String photo;

    /** Answers the image picker the screen started with that photo. */
    static void pickPhoto(Activity a) throws IOException {
        Intent picker = nextStarted();
        assertNotNull("no picker started", picker);
        LocalMedia media = new LocalMedia();
        media.setPath(photo());
        media.setRealPath(photo());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}

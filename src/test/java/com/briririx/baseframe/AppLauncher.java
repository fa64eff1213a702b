/*
 * Launches the app the way a device would and walks through the screens it opens, for looking at
 * the app rather than asserting anything. It starts the shared API server first, so every screen's
 * requests reach it. Then it opens the manifest's launcher activity and, for up to ten screens,
 * lets that screen's main looper run. It prints the screen's shown texts and renders a PNG of it.
 * It then follows the activity that screen started next.
 */
package com.briririx.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a device would: the API server, then the manifest's launcher activity
 * under Robolectric, following each screen it opens. Prints every screen's visible texts and
 * writes a PNG of it to target/screens/. Run: mvn -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestCase {

    @Test
    public void run() throws Exception {
        // Calling server() starts the API server and sets the app's base URL property, so this
        // must run before the first activity is built.
        System.out.println("API server: " + server().baseUrl());
        // These grants are made on the application's shadow, so the screens find the permissions
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CAMERA", "android.permission.VIBRATE");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the ACTION_MAIN and CATEGORY_LAUNCHER intent within the app's own package,
        // which yields the launcher activity declared in the manifest.
        android.content.pm.ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        // Stops when a screen starts nothing, because the intent is then null, or after ten
        // screens, so two screens that open each other cannot loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // setup() takes the activity through create, start and resume with the intent that was
            // followed, so the screen receives the extras it was given.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Moves the looper clock five seconds ahead, so replies and delayed tasks (for example
            // a timer that opens the next screen) run before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            show(screen, activity);
            // Takes the intent this activity started from its own shadow and removes it from the
            // queue; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The decor view has not been laid out by a real window, so it is measured and laid out at
        // a fixed 1080 x 1920 px before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens/ on the first picture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file.getPath() + ")");
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // EditText is also a TextView, so it must be tested first; it is listed by its hint in
        // brackets.
        if (view instanceof EditText) {
            texts.add("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Starts the app the way a launcher does. It resolves the MAIN/LAUNCHER activity from the
 * manifest, sets it up with Robolectric, drains the main looper, then renders the activity and
 * prints it. After that it follows whichever activity the application or that activity started
 * next. The walk ends when nothing more is started, when a started intent resolves to no activity,
 * or after MAX_SCREENS screens. show draws the decor view into a PNG under target/screens, and
 * collectTexts gathers the visible texts depth-first.
 */
package workout.fit.health.abs.fat.muscle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android does it: the application from the manifest, then the activity that the
 * manifest's MAIN/LAUNCHER filter names; each activity the app itself starts comes up in turn.
 * For each activity shown it prints its class and visible texts and writes target/screens/N-Class.png.
 * Run alone: mvn -B test -Dtest=StartApp (src/test/resources/robolectric.properties gives the
 * other tests a plain Application; this run names the manifest's own).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = FPApplication.class)
public class StartApp {

    /**
     * Caps the walk so that activities starting each other in a cycle cannot loop forever; with 8,
     * a ninth screen is never built.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // setPackage limits resolution to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("the manifest names a launcher activity", launcher);
        // This makes the launcher intent explicit, because Class.forName below reads the class
        // name from the component, so every intent entering the loop must have one.
        Intent next = main.setClassName(app, launcher.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, postCreate, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            // Runs the tasks already due on the main looper, so that activity starts posted during
            // setup are recorded before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            show(n, activity, dir);
            // Only one intent is followed per screen: one started through the application wins
            // over one started by the activity itself.
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component is resolved through the package manager; if nothing
            // matches, next becomes null and the loop stops.
            if (next != null && next.getComponent() == null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                next = target == null ? null : next.setClassName(app, target.activityInfo.name);
            }
        }
    }

    private static void show(int n, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the configured 360x640dp screen at xhdpi, which is twice the density:
        // 360*2=720 and 640*2=1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        // For example, screen 2 showing MainActivity is written as 2-MainActivity.png;
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + n + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("  texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so one hidden group drops
        // its whole subtree; empty TextViews are skipped below.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}

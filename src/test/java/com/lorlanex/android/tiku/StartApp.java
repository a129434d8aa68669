/*
 * Drives the app from its launcher entry the way a user tapping its icon would, and only prints
 * and saves what it sees; it asserts nothing about screen content. start() boots StubServer,
 * points ApiConfig at it, resolves the launcher activity of the app's own package, and then passes
 * the intent to show() again and again. Each show() call sets up one activity, waits for it to
 * start another, lays its window out at 1080x1920, prints its view tree through dump(), and writes
 * a PNG. It returns the next intent or null, and the chain stops on null or after MAX_SCREENS
 * screens.
 */
package com.lorlanex.android.tiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.velrono.data.ApiConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/**
 * Starts the app: the stand-in server first (the app's base URL setting points at it), then the
 * manifest's launcher activity the way a home screen would (ACTION_MAIN + CATEGORY_LAUNCHER), under
 * Robolectric, and each screen that it opens in turn. Prints what every screen shows and draws the
 * first to target/launcher.png, the next ones to target/screen-N.png. Not part of the normal test
 * run (surefire excludes it); run it with
 *   mvn -q test -Dtest=StartApp                    or
 *   mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The stream is read once, when the class loads, so every line goes to the stdout that the
     * test runner had at that point.
     */
    private static final PrintStream out = System.out;
    /**
     * Upper bound on one run: screens 0 to 3, which is the launcher plus at most three screens it
     * opens in turn. This also ends a chain of activities that keep starting one another.
     */
    private static final int MAX_SCREENS = 4;

    @Test
    public void start() throws Exception {
        // The server is started and ApiConfig is pointed at it before any activity is built, so
        // requests made while a screen sets up reach this server.
        StubServer.start();
        ApiConfig.setServer(StubServer.url());
        out.println("=== stand-in server at " + StubServer.url());
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // setPackage keeps resolution inside this app's own manifest, so an activity of another
        // package cannot be chosen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        PackageManager pm = app.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        // Failing here names the package, instead of a NullPointerException on info below.
        if (info == null) throw new AssertionError("no launcher activity in the manifest of " + pkg);
        // resolveActivity does not fill in the intent's component, and show() loads the class from
        // getComponent(), so the component must be set here.
        intent.setClassName(pkg, info.activityInfo.name);
        // Each pass replaces intent with what the shown screen started, so the loop ends on null
        // or once four screens are shown.
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            intent = show(intent, screen);
        }
    }

    /** Runs one activity, prints and draws it; returns the activity it started, if any. */
    private static Intent show(Intent intent, int screen) throws Exception {
        // The activity class is known only from the intent, so it is loaded by name. The unchecked
        // cast assumes the named class extends Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before the wait below.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        // Waits for the screen to start another activity, in up to 50 rounds. Each round advances
        // the main looper by 100 ms and sleeps 20 ms of real time so that other threads can post
        // back: at most 5 s of looper time and about 1 s of wall time. peek does not consume the
        // intent, so getNextStartedActivity below still returns it.
        for (int i = 0; i < 50 && shadowOf(activity.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Laying the window out at a fixed 1080x1920 gives the printed bounds and the drawn bitmap
        // the same frame.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        out.println("=== screen " + screen + ": " + activity.getComponentName().flattenToShortString() + " (application "
                + activity.getApplication().getClass().getName() + ", title \"" + activity.getTitle() + "\")");
        // Only the content view is dumped, so the window decor's own frame views do not appear in
        // the print.
        dump(activity.findViewById(android.R.id.content), "");
        out.println("=== end of screen");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Screen 0 gets a fixed name and later screens get their index; for example, screen 2 is
        // written to target/screen-2.png. FileOutputStream throws if target does not exist.
        File png = new File(screen == 0 ? "target/launcher.png" : "target/screen-" + screen + ".png");
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("=== screenshot: " + png.getAbsolutePath());
        // Consumes the intent recorded on the application's shadow, so the next screen's wait
        // starts from an empty queue.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        // An intent given only an action or data is resolved against the package manager and bound
        // to this package. If nothing matches, it keeps no component and the run ends.
        if (next != null && next.getComponent() == null) {
            ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
            if (info != null) next.setClassName(activity.getPackageName(), info.activityInfo.name);
        }
        if (next != null && next.getComponent() != null) {
            out.println("=== opens " + next.getComponent().flattenToShortString());
            return next;
        }
        return null;
    }

    /**
     * Prints the tree depth first, one line per view, indented two spaces per level, with the
     * class, the id's entry name, left,top and width x height, and the text of any TextView. A
     * view that is not VISIBLE is skipped together with all of its children.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Views without an id print no # part, and so do ids that have no resource entry.
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}

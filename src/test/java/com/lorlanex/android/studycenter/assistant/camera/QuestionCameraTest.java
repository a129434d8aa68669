/*
 * Drives the question camera screen and checks three things. Pressing capture twice writes a
 * picture under the cache directory and returns it as the result. A turn of the display reaches
 * the ImageCapture's target rotation only while the activity lives. Destroying the activity ends
 * its frame-analysis thread. Each test builds the activity with setup() and then idles the main
 * looper for 150 ms, so the camera can bind after the preview is laid out before the test touches
 * it.
 */
package com.lorlanex.android.studycenter.assistant.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCapture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Set;

import databinding.ActivityQuestionCameraBinding;
import testsupport.AppTestRule;

/** AI5: a question photographed (the camera stand-in's placeholder picture), kept and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCameraTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void photographQuestion_AI5() {
        // The directory and file name extras together decide where the capture lands: the final
        // assertion expects the directory plus the name with a .jpeg suffix, such as
        // cache/camera/question.jpeg.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionCameraActivity.class)
                .putExtra("com.luck.lib.camerax.OutputPathDir", dir.getPath())
                .putExtra("com.luck.lib.camerax.CameraFileName", "question");
        // setup() runs create, start, resume and visible, so the preview view exists before the
        // looper is idled below.
        QuestionCameraActivity page = Robolectric.buildActivity(QuestionCameraActivity.class, intent).setup().get();
        ActivityQuestionCameraBinding binding = page.getViewBinding();
        // the camera starts once the preview is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // The first press only takes the picture: the cover appears over the preview and the close
        // button gives way to retake.
        binding.captureButton.performClick();
        // The capture finishes asynchronously, so the test idles until the cover is visible
        // instead of checking straight after the click.
        AppTestRule.idleUntil(() -> binding.coverPreview.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.retakeButton.getVisibility());
        assertEquals(View.GONE, binding.closeButton.getVisibility());

        // the second press keeps the picture and hands it back
        binding.captureButton.performClick();
        // Idling runs the posted work that sets the result and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        // The saved file's Uri comes back under MediaStore.EXTRA_OUTPUT; decoding that path proves
        // a real image was written, not just a path returned.
        Uri output = shadowOf(page).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(dir, "question.jpeg").getPath(), output.getPath());
        assertNotNull(BitmapFactory.decodeFile(output.getPath()));
    }

    /** A turn of the screen while the camera is open reaches the capture; once the page is closed, a turn no longer calls it. */
    @Test
    public void captureFollowsDisplayRotation_untilClosed() {
        ActivityController<QuestionCameraActivity> controller = Robolectric.buildActivity(QuestionCameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The shadow of the preview's display lets the test change the rotation the activity
        // follows.
        ShadowDisplay display = shadowOf(controller.get().getViewBinding().preview.getDisplay());
        display.setRotation(Surface.ROTATION_180);
        shadowOf(Looper.getMainLooper()).idle();
        // The field is read by reflection and the reference kept, so the same ImageCapture can
        // still be inspected after the activity is destroyed.
        ImageCapture capture = ReflectionHelpers.getField(controller.get(), "imageCapture");
        assertEquals(Surface.ROTATION_180, capture.getTargetRotation());

        // After destroy, turning back to ROTATION_0 must leave the target at 180, which shows the
        // display no longer reaches the capture.
        controller.pause().stop().destroy();
        display.setRotation(Surface.ROTATION_0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Surface.ROTATION_180, capture.getTargetRotation());
    }

    /** Closing the camera ends the thread its frame analysis ran on. */
    @Test
    public void analysisThreadEndsWhenClosed() throws InterruptedException {
        // Threads that exist before the activity starts are recorded, so the filter below picks
        // only the analysis thread this activity created and not one left by an earlier test.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<QuestionCameraActivity> controller = Robolectric.buildActivity(QuestionCameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // findFirst().get() throws if no new thread carries that name, which fails the test at
        // this point.
        Thread analysis = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("LuminosityAnalysis") && !before.contains(t)).findFirst().get();
        controller.pause().stop().destroy();
        // join waits at most five seconds; if the thread is still running then, isAlive stays true
        // and the assertion fails instead of the test hanging.
        analysis.join(5000);
        assertFalse(analysis.isAlive());
    }
}

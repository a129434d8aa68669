/*
 * Robolectric tests of QuestionCameraActivity. One test drives a capture and its confirmation
 * through the activity's view binding, then checks the picture file, which buttons are visible and
 * the result URI. The other checks that destroying the activity ends its frame-analysis thread.
 * Both tests let 150 ms of main-looper time pass after setup before anything is pressed or looked
 * up.
 */
package com.lorlanex.android.tiku.question.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Set;

import databinding.ActivityQuestionCameraBinding;
import testsupport.AppTestRule;

/** AI5: a question photographed on the question bank's camera (the stand-in's placeholder picture) and handed back. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCameraTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void photographQuestion_AI5() {
        // no output folder asked for: on Android 10 and above the picture is kept in MediaStore
        QuestionCameraActivity page = Robolectric.buildActivity(QuestionCameraActivity.class).setup().get();
        ActivityQuestionCameraBinding binding = page.binding;
        // The test relies on work scheduled during this 150 ms window before the capture is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // The first press takes the picture, and the same button is pressed again below to confirm
        // it.
        binding.captureButton.performClick();
        // The capture finishes asynchronously, so the test polls getImageCaptured instead of
        // idling the looper once.
        AppTestRule.idleUntil(() -> page.getImageCaptured());
        assertEquals(View.VISIBLE, binding.retakeButton.getVisibility());
        assertEquals(View.GONE, binding.flashButton.getVisibility());
        // The activity was built with no EXTRA_OUTPUT, so finding one on its own intent after the
        // capture shows that the activity set it. Its path is the temporary file decoded next.
        String taken = ((Uri) page.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        assertNotNull(BitmapFactory.decodeFile(taken));

        binding.captureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirming press must end with RESULT_OK and an EXTRA_OUTPUT under MediaStore's
        // external images URI. The URI itself is the assertion's failure message.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Uri output = shadowOf(page).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString(), output.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // the picture taken went into MediaStore, its temporary file is gone
        assertFalse(new File(taken).exists());
    }

    /** Closing the camera ends the thread its frame analysis ran on. */
    @Test
    public void analysisThreadEndsWhenClosed() throws InterruptedException {
        // Threads alive before setup are recorded, so a LuminosityAnalysis thread left over from
        // another test is not mistaken for this one's.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<QuestionCameraActivity> controller = Robolectric.buildActivity(QuestionCameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // If no new thread with that name started, findFirst().get() throws, and the test fails
        // before the close is tried.
        Thread analysis = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("LuminosityAnalysis") && !before.contains(t)).findFirst().get();
        controller.pause().stop().destroy();
        // The join waits at most five seconds, so a thread still running after that fails the
        // assertion instead of hanging the test.
        analysis.join(5000);
        assertFalse(analysis.isAlive());
    }
}

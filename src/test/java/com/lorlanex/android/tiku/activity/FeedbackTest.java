/*
 * Tests the feedback screen against the entries that StubServer's Feedback keeps. The tests that
 * may send logs write an app.log into LocalLog's directory and run RxJava on the calling thread;
 * in each test, a click on the title's right button sends the form. The tests count received
 * entries before and after the click, so entries from earlier tests do not matter. They check the
 * text joined with the phone, the zipped log, the empty log when the box is unticked, the toasts
 * and the cleared field. tearDown resets the Rx hooks.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.Feedback;
import stubserver.StubServer;

/** Sending feedback with the logs (job P3), from the personal page through ActUtils.toFeedBackAct. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Runs after every test, even one that sets no hooks, so a trampoline set in one test cannot
     * change scheduling in the next.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void feedback_P3_textAndZippedLogsReachTheServer() throws Exception {
        StubServer.start();
        // With trampoline the upload and its callbacks run on the calling thread, so one idle of
        // the main looper after the click finishes the send.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        // One small file gives the zip a single known entry to check.
        Files.write(new File(LocalLog.getLogDir(app), "app.log").toPath(), "started".getBytes(StandardCharsets.UTF_8));

        ActUtils.toFeedBackAct(app, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
        feedback.<EditText>findViewById(R.id.etContent).setText("audio stops");
        feedback.<EditText>findViewById(R.id.etPhone).setText("123");
        feedback.<CheckBox>findViewById(R.id.cb_upload_log).setChecked(true);
        // Entries are counted before the click so that the checks hold however many entries
        // earlier tests sent.
        int before = Feedback.received().size();
        feedback.findViewById(R.id.btn_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, Feedback.received().size());
        Feedback.Entry sent = Feedback.received().get(before);
        // Text and phone reach the server as one string joined by <br>, so "audio stops" and "123"
        // become "audio stops<br>123".
        assertEquals("audio stops<br>123", sent.content);
        // The log field holds zip bytes, and its first entry carries the bare name of the file
        // written above.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.log))) {
            assertEquals("app.log", zip.getNextEntry().getName());
        }
        assertEquals("日志上传成功", ShadowToast.getTextOfLatestToast());
        // After a successful send, the content field is emptied.
        assertTrue(feedback.<EditText>findViewById(R.id.etContent).getText().toString().isEmpty());
    }

    /** With the upload-log box left unticked the text is sent without the logs. */
    @Test
    public void feedback_P3_untickedBoxSendsNoLogs() throws Exception {
        StubServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(LocalLog.getLogDir(app), "app.log").toPath(), "started".getBytes(StandardCharsets.UTF_8));
        // Built without an intent, so this also shows the screen opening when it is not started
        // through ActUtils.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.<EditText>findViewById(R.id.etContent).setText("audio stops");
        int before = Feedback.received().size();
        feedback.findViewById(R.id.btn_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, Feedback.received().size());
        // An unticked box gives a zero-length log array; a null would make .length throw.
        assertEquals(0, Feedback.received().get(before).log.length);
    }

    @Test
    public void feedback_P3_emptyTextIsNotSent() {
        // No Rx hooks are set here, since this test expects nothing to be sent.
        StubServer.start();
        ActUtils.toFeedBackAct(RuntimeEnvironment.getApplication(), false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
        int before = Feedback.received().size();
        feedback.findViewById(R.id.btn_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // An unchanged count shows the empty form never reached the server, and the toast carries
        // the screen's refusal.
        assertEquals(before, Feedback.received().size());
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}

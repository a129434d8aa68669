/*
 * Starts SimpleVideoPlayActivity through its own launchVideo, builds it from the intent recorded
 * on the application, and advances the main looper in 25 ms steps until the BaseVideoView is
 * playing or has failed. One test streams a bought lesson from StubServer, checks its roughly 2000
 * ms duration, and checks that back broadcasts the lesson id and finishes; it also opens the
 * /trialVideoPlay route. Other tests check cover text contrast at the end of playback, play an
 * .edu5 file that the test itself encrypts, and show an unknown lesson ending in error. The player
 * field is destroyed after each test.
 */
package com.lorlanex.android.playercontroller.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorlanex.android.tiku.activity.VideoPlayerActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;

import playerbase.widget.BaseVideoView;
import router.Router2;
import stubserver.Mall;
import stubserver.StubServer;
import testsupport.AppTestRule;
import testsupport.Purchases;

/** Plays a lesson whose media the stand-in server gives, from the route the app opens it by. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoPlayTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The player of the test, destroyed after it so that its media3 player and cache are released. */
    private ActivityController<SimpleVideoPlayActivity> player;

    @After
    public void releasePlayer() {
        // Null when a test failed before play reached the build step.
        if (player != null) {
            player.destroy();
        }
    }

    /** Lesson 601's media for a user who bought its course (goods 501; the test pays the order): the link carries the user's token. */
    private static String boughtLessonUrl() {
        AddressTest.login("tiku_buyer", "buyer9012");
        // Paying the order for goods 501 makes this account own the course, so lesson 601's media
        // is served for the passport appended below.
        Mall.markPaid(Purchases.order(501));
        return StubServer.url() + "/media/lesson?id=601&passport=" + UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
    }

    private SimpleVideoPlayActivity play(String url, String title, int id) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The last argument is the lesson id that the screen broadcasts when it is closed, 601 in
        // the tests.
        SimpleVideoPlayActivity.launchVideo(context, url, title, 0, id);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // launchVideo starts the screen from the application context, so the intent is read from
        // the application's shadow and its target class is checked.
        assertEquals(SimpleVideoPlayActivity.class.getName(), started.getComponent().getClassName());

        // setup runs create, start and resume, so the player begins preparing the source before
        // the wait.
        player = Robolectric.buildActivity(SimpleVideoPlayActivity.class, started).setup();
        SimpleVideoPlayActivity screen = player.get();
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        // media3's playback thread schedules its work on the clock, which only moves when told.
        AppTestRule.idleUntil(Duration.ofMillis(25), () -> video.isInPlaybackState() || video.getState() == BaseVideoView.STATE_ERROR);
        return screen;
    }

    @Test
    public void playLesson_C4() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = boughtLessonUrl();
        SimpleVideoPlayActivity screen = play(url, "第1讲", 601);
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        assertTrue(video.isInPlaybackState());
        assertEquals(2000, video.getDuration(), 50);
        assertEquals("第1讲", video.getDataSource().getTitle());

        // A one-element array lets the anonymous receiver hand the broadcast id back to the test.
        int[] closedId = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                closedId[0] = intent.getIntExtra("id", 0);
            }
        }, new IntentFilter("video_play_back"));
        // Back broadcasts "video_play_back" carrying the lesson id and finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(601, closedId[0]);
        assertTrue(screen.isFinishing());

        // A trial lesson opens the same player under /trialVideoPlay.
        Router2.build("/trialVideoPlay").flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("videoUrl", url).start(context);
        // The trial route opens VideoPlayerActivity, not SimpleVideoPlayActivity, even though it
        // carries the same URL.
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The covers' controls (返回, the title, 播放, 全屏, and 重新播放 at the end) stand out from the black player. */
    @Test
    public void coverControls_readableOnPlayer_C4() throws Exception {
        SimpleVideoPlayActivity screen = play(boughtLessonUrl(), "第1讲", 601);
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        // Waiting until playback is complete makes the replay control appear, so all five texts
        // can be looked up in one pass.
        AppTestRule.idleUntil(Duration.ofMillis(25), () -> video.getState() == BaseVideoView.STATE_PLAYBACK_COMPLETE);
        View player = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The cast expects the player root's background to be a plain colour, and that colour is
        // the one each text is measured against.
        int behind = ((ColorDrawable) player.getBackground()).getColor();
        for (String word : new String[] {"返回", "第1讲", "播放", "全屏", "重新播放"}) {
            ArrayList<View> found = new ArrayList<>();
            video.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(word, found.isEmpty());
            // 4.5:1 is the usual minimum contrast ratio for normal text; calculateContrast
            // requires an opaque background colour.
            assertTrue(word, ColorUtils.calculateContrast(((TextView) found.get(0)).getCurrentTextColor(), behind) >= 4.5);
        }
    }

    /** A downloaded lesson in the offline .edu5 format plays from its file, decrypted while read. */
    @Test
    public void offlineEncryptedLesson_playsDecrypted() throws Exception {
        byte[] plain;
        // The plain media bytes come from the same purchased-lesson URL that the streaming test
        // plays.
        try (InputStream in = new URL(boughtLessonUrl()).openStream()) {
            plain = in.readAllBytes();
        }
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // A fresh random key and IV each run, so the test depends on no fixed key; the file
        // carries both.
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
        // CTR mode with no padding keeps the ciphertext exactly as long as the plain bytes, so the
        // length written in the header matches the payload, and any position can be decrypted on
        // its own while the file is read.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "601.edu5");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // File layout: 4 ASCII bytes of magic, an 8-byte big-endian plain length, a 16-byte
            // key and a 16-byte IV, so the ciphertext starts at byte 44.
            out.writeBytes("EDU5");
            out.writeLong(plain.length);
            out.write(key);
            out.write(iv);
            out.write(cipher.doFinal(plain));
        }

        // The absolute file path goes in as the URL, so the player reads from local storage and
        // not from the server.
        SimpleVideoPlayActivity screen = play(file.getAbsolutePath(), "第1讲（已下载）", 601);
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        assertTrue(video.isInPlaybackState());
        assertEquals(2000, video.getDuration(), 50);
    }

    /** A lesson the server does not have is not played: the player ends in its error state. */
    @Test
    public void unknownLesson_endsInError() throws Exception {
        // Id 999 with no passport is not served, so the wait in play stops on STATE_ERROR rather
        // than on playback.
        SimpleVideoPlayActivity screen = play(StubServer.url() + "/media/lesson?id=999", "无此课", 999);
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        assertEquals(BaseVideoView.STATE_ERROR, video.getState());
    }
}

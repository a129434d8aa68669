package com.lorlanex.android.playercontroller.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playerbase.widget.BaseVideoView;
import stubserver.StubServer;
import testsupport.AppTestRule;

/** Plays a lesson whose media the stand-in server gives, from the route the app opens it by. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoPlayTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void playLesson_C4() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SimpleVideoPlayActivity.launchVideo(context, StubServer.url() + "/media/lesson?id=601", "第1讲", 0, 601);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimpleVideoPlayActivity.class.getName(), started.getComponent().getClassName());

        SimpleVideoPlayActivity screen = Robolectric.buildActivity(SimpleVideoPlayActivity.class, started).setup().get();
        BaseVideoView video = screen.findViewById(com.lorlanex.android.playercontroller.R.id.video_view);
        for (int i = 0; i < 200 && !video.isInPlaybackState(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(video.isInPlaybackState());
        assertEquals(2000, video.getDuration(), 50);
        assertEquals("第1讲", video.getDataSource().getTitle());

        int[] closedId = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                closedId[0] = intent.getIntExtra("id", 0);
            }
        }, new IntentFilter("video_play_back"));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(601, closedId[0]);
        assertTrue(screen.isFinishing());
    }
}

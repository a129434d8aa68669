/*
 * Places CourseDetailMediaController as the content of a bare Activity and feeds it lesson lists
 * directly. The first test buys the course of lesson 601, gives a one-lesson list whose URL is
 * served by StubServer, and checks that the mobile-network prompt holds playback until the user
 * continues. After that the media loads with a duration near 2000 ms, and next stays on index 0.
 * The second test gives three lessons without URLs and checks that next and previous keep the
 * index on the selected lesson. The @After method releases whichever controller a test built.
 */
package com.lorlanex.android.playercontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.models.CourseRecordDetailBean;
import com.zaltenex.newclass.address.AddressTest;

import session.UserSession;
import stubserver.Mall;
import stubserver.StubServer;
import testsupport.AppTestRule;
import testsupport.Purchases;

/** The course player's controller over a lesson the stand-in server gives. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailMediaControllerTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private CourseDetailMediaController controller;

    @After
    public void release() {
        if (controller != null) {
            // onRelease frees the controller's player, so no playback carries over into the next
            // test.
            controller.onRelease();
        }
    }

    /** On mobile data a lesson waits for the user's consent; then it loads, and it is the last one. */
    @Test
    public void mobileNetworkAsksFirst_thenPlays() throws Exception {
        // lesson 601's course (goods 501) bought, the test paying the order; the link carries the buyer's token
        AddressTest.login("tiku_buyer", "buyer9012");
        // Marking the order for goods 501 as paid makes this account own the course, so the server
        // serves lesson 601's media to its passport.
        Mall.markPaid(Purchases.order(501));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new CourseDetailMediaController(host);
        host.setContentView(controller);
        CourseRecordDetailBean lesson = new CourseRecordDetailBean();
        lesson.videoName = "第1讲";
        // The passport read after login is appended to the media URL, and the server checks the
        // purchase against it.
        lesson.videoUrl = StubServer.url() + "/media/lesson?id=601&passport=" + UserHelper.getUserPassport(host);
        lesson.lessonId = 601;
        lesson.resourceId = 1;
        List<CourseRecordDetailBean> lessons = new ArrayList<>();
        lessons.add(lesson);
        controller.setCourseRecordBeansList(lessons);
        // The current lesson's index is its position in the list set just before, which is why the
        // second test, choosing lessons.get(1), reads index 1.
        controller.setCourseRecord(lesson, true);

        // Robolectric's network is a mobile one.
        controller.setPlayVideoPath(true);
        View prompt = controller.findViewById(R.id.mobile_network_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(0, controller.getDuration());

        controller.findViewById(R.id.mobile_network_continue_view).performClick();
        // Continuing stores the permission to play on mobile data in the settings and hides the
        // prompt.
        assertTrue(UserSession.getSettings().isAllowMobilePlay(host));
        assertFalse(prompt.isShown());
        // The player's work runs on the scheduled clock, so the looper is advanced in 25 ms steps
        // until a duration appears.
        AppTestRule.idleUntil(Duration.ofMillis(25), () -> controller.getDuration() > 0);
        // The served media is about 2000 ms long, and the assertion allows 50 ms either way.
        assertEquals(2000, controller.getDuration(), 50);
        assertEquals(lesson.videoUrl, controller.getCurPlayUrl());

        // With a single lesson there is no next one, so the index stays at 0.
        controller.playNextCourse();
        assertEquals(0, controller.getCurrentCourseIndex());
    }

    /** Beside lessons without a video, next and previous leave the index on the lesson that plays. */
    @Test
    public void neighbourWithoutVideo_keepsIndex() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new CourseDetailMediaController(host);
        host.setContentView(controller);
        List<CourseRecordDetailBean> lessons = new ArrayList<>();
        for (int id = 601; id <= 603; id++) {
            CourseRecordDetailBean lesson = new CourseRecordDetailBean();
            lesson.lessonId = id;
            lesson.resourceId = 1;
            lessons.add(lesson);
        }
        controller.setCourseRecordBeansList(lessons);
        controller.setCourseRecord(lessons.get(1), true);

        // Both neighbours, lessons 601 and 603, have no videoUrl, so neither next nor previous
        // moves away from index 1.
        controller.playNextCourse();
        assertEquals(1, controller.getCurrentCourseIndex());
        controller.playPreviousCourse();
        assertEquals(1, controller.getCurrentCourseIndex());
    }
}

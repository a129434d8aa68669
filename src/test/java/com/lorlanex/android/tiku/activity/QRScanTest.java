package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.ActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import testsupport.AppTestRule;

/** Scanning a book's QR code (job Q22): the me tab's scanner, then the scanned question's solution or knowledge point. */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Scans the code through the me tab's scanner and gives the screen that the scan opens. */
    private Intent scan(String code) {
        Application context = RuntimeEnvironment.getApplication();
        ActUtils.toQRScanAct(context, false);
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(scan);
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The camera is a device: the scanner's answer comes back as its result intent.
        Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadow.receiveResult(scanner.intent, Activity.RESULT_OK, result);
        assertTrue(scan.isFinishing());
        return shadow.getNextStartedActivity();
    }

    @Test
    public void scanQuestionCode_Q22() {
        Intent opened = scan("intent://question/detail?qid=7001#Intent;scheme=tiku;end");
        QRSolutionActivity solution = Robolectric.buildActivity(QRSolutionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会计的基本职能是：", solution.<TextView>findViewById(R.id.qr_itv_statement).getText().toString());
        // The question's options show in its solution, one row each.
        ViewGroup options = solution.findViewById(R.id.qr_solution_choice_panel);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertTrue(options.getChildCount() > 0);
    }

    /** Opens the knowledge screen of a scanned code and waits until its video has loaded or its load failed. */
    private ActivityController<QRSolutionKnowledgeActivity> knowledgeScreen(String kid) throws InterruptedException {
        Intent opened = scan("intent://knowledge/detail?kid=" + kid + "#Intent;scheme=tiku;end");
        ActivityController<QRSolutionKnowledgeActivity> screen =
                Robolectric.buildActivity(QRSolutionKnowledgeActivity.class, opened).setup();
        View status = screen.get().findViewById(R.id.qr_knowledge_status);
        CommonVideoView video = screen.get().findViewById(R.id.qr_knowledge_video);
        AppTestRule.idleUntil(Duration.ofMillis(25), () -> video.getDuration() > 0 || status.isShown());
        return screen;
    }

    @Test
    public void scanKnowledgeCode_Q22() throws Exception {
        ActivityController<QRSolutionKnowledgeActivity> screen = knowledgeScreen("6001");
        ViewGroup points = screen.get().findViewById(R.id.kflytKnowledges);
        assertEquals("会计的基本职能", ((TextView) points.getChildAt(0)).getText().toString());
        // The point's video (the seed's lesson media, 2 s) has loaded into the screen's player.
        CommonVideoView video = screen.get().findViewById(R.id.qr_knowledge_video);
        assertEquals(2000, video.getDuration(), 50);
        screen.destroy();
    }

    /** A code naming no knowledge point the server keeps ends on the error page, with no video. */
    @Test
    public void unknownKnowledgeCode_showsErrorPage() throws Exception {
        ActivityController<QRSolutionKnowledgeActivity> screen = knowledgeScreen("6999");
        assertTrue(screen.get().findViewById(R.id.qr_knowledge_status).isShown());
        assertEquals(0, ((ViewGroup) screen.get().findViewById(R.id.kflytKnowledges)).getChildCount());
        screen.destroy();
    }

    /** A new scan delivered to the open screen shows the newly scanned point. */
    @Test
    public void newScanOnOpenScreen_showsNewPoint() throws Exception {
        ActivityController<QRSolutionKnowledgeActivity> screen = knowledgeScreen("6999");
        screen.newIntent(scan("intent://knowledge/detail?kid=6001#Intent;scheme=tiku;end"));
        CommonVideoView video = screen.get().findViewById(R.id.qr_knowledge_video);
        AppTestRule.idleUntil(Duration.ofMillis(25), () -> video.getDuration() > 0);
        ViewGroup points = screen.get().findViewById(R.id.kflytKnowledges);
        assertEquals("会计的基本职能", ((TextView) points.getChildAt(0)).getText().toString());
        screen.destroy();
    }
}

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

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.ActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTestRule;

/** Scanning a book's QR code (job Q22): the me tab's scanner, then the scanned question's solution. */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void scanQuestionCode_Q22() {
        Application context = RuntimeEnvironment.getApplication();
        ActUtils.toQRScanAct(context, false);
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(scan);
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The camera is a device: the scanner's answer comes back as its result intent.
        Intent result = new Intent().putExtra("SCAN_RESULT", "intent://question/detail?qid=7001#Intent;scheme=tiku;end")
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadow.receiveResult(scanner.intent, Activity.RESULT_OK, result);
        assertTrue(scan.isFinishing());

        Intent opened = shadow.getNextStartedActivity();
        QRSolutionActivity solution = Robolectric.buildActivity(QRSolutionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会计的基本职能是：", solution.<TextView>findViewById(R.id.qr_itv_statement).getText().toString());
        // The question's options show in its solution, one row each.
        ViewGroup options = solution.findViewById(R.id.qr_solution_choice_panel);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertTrue(options.getChildCount() > 0);
    }
}

/*
 * Walks one signed-in user through the distribution home screen and the real-name verification
 * screen under Robolectric, reading results back through DistributionApiProvider. The first test
 * registers, finds a zero commission whose withdrawal is refused, fills the verification form,
 * adds two card pictures through pickPicture, submits, and then checks both the result screen and
 * the audit status. The second test uses another account, which has a balance, and withdraws all
 * of it. Request results reach the views through the main looper, so each check after a request
 * first idles that looper.
 */
package com.lorlanex.android.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes;
import com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionRealVerificationActivity;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import api.DistributionApiProvider;
import session.UserSession;
import testsupport.AppTestRule;

/** The promotion ambassador's real-name check: the form, the two card pictures, the audit. */
@RunWith(RobolectricTestRunner.class)
public class AmbassadorTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Picks a card picture from the album for the picture view. */
    private static void pickPicture(Activity page, int pictureId, String name) throws Exception {
        // The picture is a real PNG file in the page's cache directory, so the Uri handed back
        // points at a decodable image rather than at nothing.
        File file = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x5 bitmap is enough for a valid image; the quality argument of 100 has no effect
            // on PNG output.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.findViewById(pictureId).performClick();
        // Tapping the picture view is expected to open a chooser dialog; getLatestDialog takes the
        // most recent one, and its album button starts the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album_button).performClick();
        // getNextStartedActivityForResult consumes the recorded start, so each call sees the
        // picker launched by this click and not one from an earlier picture.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file's Uri comes back as an OK result, which is what the picker would return after a
        // choice.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void ambassador_I6() throws Exception {
        // The login comes before the activity is built, so the home screen starts with this user's
        // session.
        AddressTest.login("tiku_demo", "demo1234");
        Activity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        home.findViewById(R.id.register_button).performClick();
        // The register request completes only when the main looper is idled, and only then is the
        // commission layout shown with a balance of 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.commission_layout).getVisibility());
        assertEquals("0", ((TextView) home.findViewById(R.id.commission_balance_text)).getText().toString());
        // no passed real-name check yet: the withdrawal is refused
        home.findViewById(R.id.withdraw_button).performClick();
        // With no passed real-name check, the withdraw button raises a toast asking for
        // verification first, and nothing is withdrawn.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请先完成实名认证"));

        home.findViewById(R.id.real_name_button).performClick();
        // The intent started by the real-name button builds the verification screen, so the page
        // gets whatever the home screen passed; visible() attaches it to a window so that clicks
        // and visibility behave as on a device.
        DistributionRealVerificationActivity page = Robolectric.buildActivity(DistributionRealVerificationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();

        TextView submit = page.findViewById(R.id.btn_submit);
        ((EditText) page.findViewById(R.id.input_name)).setText("王小明");
        ((EditText) page.findViewById(R.id.input_id_card)).setText("11010519491231002X");
        ((EditText) page.findViewById(R.id.input_phone)).setText("1380000000");
        ((EditText) page.findViewById(R.id.input_address)).setText("北京市朝阳区");
        // All four text fields are filled but no sex is selected, so submit stays disabled;
        // choosing male enables it.
        assertFalse(submit.isEnabled());
        page.findViewById(R.id.ll_male).performClick();
        assertTrue(submit.isEnabled());
        // ten digits are no phone number: the form stays, the field shows its error
        submit.performClick();
        // The phone field holds only ten digits, so the submit is rejected and the edit form stays
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.scv_edit_root).getVisibility());
        ((EditText) page.findViewById(R.id.input_phone)).setText("13800000001");
        submit.performClick();
        // With an eleven-digit phone the form moves on to the first page, the picture page, and
        // submit is disabled again until both card pictures are chosen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv_first_page_root).getVisibility());
        assertFalse(submit.isEnabled());

        pickPicture(page, R.id.iv_front_photo, "front.png");
        pickPicture(page, R.id.iv_back_photo, "back.png");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Idling the looper completes the submit request before the result title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("认证信息提交成功", ((TextView) page.findViewById(R.id.tv_verify_title)).getText().toString());

        DistributionRealApplyStatusRes.RealApplyStatusInfo status = DistributionApiProvider.getInstance()
                .getRealApplyStateByUid(UserSession.getInstance().getToken()).blockingFirst().data;
        assertTrue(status.isVerifying());
        assertEquals("11010519491231002X", status.realApply.cardId);
        // Choosing male was stored as sex 0 in the apply record read back from the server.
        assertEquals(0, status.realApply.sex);

        // The result screen's call-to-action leads back to DistributionHomeActivity.
        page.findViewById(R.id.btn_verify_cta).performClick();
        assertEquals(DistributionHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawCommission() {
        // This second account starts with a commission balance of 128.5, which shows after the
        // first idle.
        AddressTest.login("tiku_second", "second5678");
        Activity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("128.5", ((TextView) home.findViewById(R.id.commission_balance_text)).getText().toString());
        home.findViewById(R.id.withdraw_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) home.findViewById(R.id.commission_balance_text)).getText().toString());
        // The withdrawal emptied the balance both on screen and on the server: the "commission"
        // account reads back exactly 0.
        assertEquals(0f, DistributionApiProvider.getInstance().getAccountInfoByType(UserSession.getInstance().getToken(), "commission")
                .blockingFirst().data.balance, 0f);
    }
}

/*
 * Checks the route from the me tab to the downloads entry. A demo account is logged in through the
 * account API, saved with UserHelper, and given a second-category preference. PersonalFragment is
 * then hosted in a plain activity and the downloads entry is clicked. The started intent is built
 * into HqwxDownloadActivity, whose download button opens a dialog; confirming it starts an intent
 * carrying a market details URI. find, a depth-first text search over a view tree, is also used by
 * DownloadedMaterialDetailTest in this package.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.HqwxDownloadActivity;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestRule;

/** My downloads from the me tab: the course app where it is installed, else its market page. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * The course app is not installed here: the downloads entry offers its market page, which opens
     * on confirming. (The me tab is hosted without the home's start-up queue, which outlives a test.)
     */
    @Test
    public void myDownloads_M4() {
        Context context = RuntimeEnvironment.getApplication();
        // blockingFirst waits for the login observable's first emission. Its data is converted to
        // a user and saved, so the fragment sees a logged-in user.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        AppPrefs.getInstance().setSecondCategory(context, "11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the click
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        // Idling runs work the fragment posted while starting, before the click.
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.tv_my_downloads).performClick();
        Intent downloads = shadowOf(host).getNextStartedActivity();
        assertEquals(HqwxDownloadActivity.class.getName(), downloads.getComponent().getClassName());
        // The page is built from the intent the fragment fired, so it gets the same extras.
        HqwxDownloadActivity page = Robolectric.buildActivity(HqwxDownloadActivity.class, downloads).setup().get();
        page.findViewById(R.id.download_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.findViewById(android.R.id.content);
        assertEquals("即将启动\"应用市场\"", find(root, "即将启动\"应用市场\"").getText().toString());
        assertEquals("取消", find(root, "取消").getText().toString());
        find(root, "确定").performClick();
        Intent market = shadowOf(page).getNextStartedActivity();
        // The market intent's data string names the package id, here com.zaltenex.newclass.
        assertEquals("market://details?id=com.zaltenex.newclass", market.getDataString());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string. contentEquals compares against the CharSequence, so styled text still matches. It
     * returns null when nothing matches, and callers that click the result then throw
     * NullPointerException.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the search of that branch at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

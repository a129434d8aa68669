/*
 * Robolectric tests for the article detail screen that ArticleRouter opens. Each test routes to an
 * article by id, captures the started Intent, builds the activity from it and idles the main
 * looper so the server's answer reaches the views. The signed-in test registers a user by SMS code
 * through the account API, likes an article and sees the like kept by the server when the page is
 * opened again, then takes the like back. Without a sign-in the like click is refused, and the
 * checkbox and its count stay unchanged.
 */
package com.zaltenex.newclass.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.discover.detail.ArticleDetailActivity;
import com.zaltenex.newclass.discover.util.ArticleRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** The article detail that ArticleRouter opens: the article from the server and the user's like. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static ArticleDetailActivity open(long articleId) {
        Application context = RuntimeEnvironment.getApplication();
        ArticleRouter.openArticleDetail(context, articleId);
        Intent intent = shadowOf(context).getNextStartedActivity();
        // Checking the target class first makes a route to a different screen fail here with a
        // clear message, instead of failing when the wrong activity is built.
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Idling runs the queued main-thread work, so the article from the server has been bound
        // before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void articleDetail_X2() {
        String phone = "13800000071";
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        // Requests the login code for the phone; the stub's Accounts.smsCode then provides that
        // code to the login call.
        api.updateMobile(phone, 0, "login").blockingFirst();
        // Saving the converted user makes later requests from the screen go out as this user.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(
                api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst().data));

        ArticleDetailActivity screen = open(501);
        assertEquals("备考计划怎么定", ((TextView) screen.findViewById(R.id.tv_article_title)).getText().toString());
        CheckBox like = screen.findViewById(R.id.cb_article_like);
        assertFalse(like.isChecked());
        // A click toggles the like. After idling, both the checked state and the count text of 1
        // show what the server returned.
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(like.isChecked());
        assertEquals("1", like.getText().toString());

        // The server keeps the like: the page opened again shows it.
        CheckBox again = open(501).findViewById(R.id.cb_article_like);
        // A new screen shows the like as checked, which comes only from the server, since this is
        // a fresh activity instance.
        assertTrue(again.isChecked());
        again.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isChecked());
        // Taking the like back returns the count to 0.
        assertEquals("0", again.getText().toString());
    }

    @Test
    public void articleDetail_X2_likeWithoutLoginIsRefused() {
        // No user is signed in here, so the like request goes out without an account.
        CheckBox like = open(502).findViewById(R.id.cb_article_like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(like.isChecked());
        assertEquals("0", like.getText().toString());
        // The refusal shows the server's error code in the toast, while the checkbox stays
        // unchecked at 0.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("40042"));
    }
}

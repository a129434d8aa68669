/*
 * Drives the chapter-practice unlock page through both results of its check button. A signed-in
 * user with category 101 is refused first. Then the stub server's teacher set gains that user, and
 * the next click closes the page and leaves the activation cached. The shared stub set is emptied
 * at the end, so later tests start without the teacher.
 */
package com.lorlanex.android.tiku.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.active.ActiveTikuActivityV3;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Home;
import testsupport.AppTestRule;

/** The unlock page of chapter practice: "check again" stays while locked and closes once the teacher is added. */
@RunWith(RobolectricTestRunner.class)
public class ActiveTikuTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void unlockPageClosesOnceTeacherAdded() {
        Application context = RuntimeEnvironment.getApplication();
        // Logs in on the stub account and saves a user built from only its id and passport.
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(context, user);
        AppPrefs.getInstance().setSecondCategory(context, "101");
        // Empties the activation cache first, so the isActiveCached assertion at the end can only
        // pass because of the second click.
        ChapterExerciseActiveController.getInstance().clearCache();

        ActiveTikuActivityV3 page = Robolectric.buildActivity(ActiveTikuActivityV3.class).setup().get();
        page.findViewById(R.id.btn_check_unlock).performClick();
        assertEquals("未解锁成功，请添加老师解锁", ShadowToast.getTextOfLatestToast());
        // A refused check leaves the page open and is reported only by the toast.
        assertFalse(page.isFinishing());

        // Entries are keyed as user id, slash, category: a user id of 7 gives "7/101", which
        // matches the category saved above.
        Home.ADDED_TEACHERS.add(login.data.uid + "/101");
        page.findViewById(R.id.btn_check_unlock).performClick();
        assertTrue(page.isFinishing());
        assertTrue(ChapterExerciseActiveController.getInstance().isActiveCached(101));
        Home.ADDED_TEACHERS.clear();
    }
}

/*
 * Signs a fresh mobile account in through the account API with an SMS code from the stub server,
 * then opens the question sets page through its launch helper. It checks the exam title, the
 * subject tabs, and the first row of the wrong-question and favourites lists. firstRow looks for
 * the fragment whose arguments match both the list type and the selected subject, so tab and pager
 * changes must come before each call. A favourite added over the API before launch is what gives
 * the first subject's favourites list a row.
 */
package com.zaltenex.newclass.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.material.fragment.WrongQuestionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** The question sets page: the exams and subjects of the question bank, the sets holding the user's questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The first line the page of the given type (1 wrong, 2 favourites) shows. */
    private static String firstRow(QuestionSetActivity screen, int type) {
        // Idles the main looper so pending fragment transactions and list binding finish before
        // the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments for several subjects and types can be attached at once. Matching on both
            // arguments picks the one for the current tab, for example type 2 with the selected
            // subject's category id.
            if (f instanceof WrongQuestionFragment && f.requireArguments().getInt("type") == type
                    && f.requireArguments().getInt("categoryId") == screen.selectedCategory.getCategoryId()) {
                // The first child of the fragment's root is taken as the list and its first child
                // as a TextView. An empty list's placeholder row is read the same way.
                ViewGroup list = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
                return ((TextView) list.getChildAt(0)).getText().toString();
            }
        }
        // Returns null when no matching fragment is attached yet, which makes the caller's
        // assertEquals fail against the expected text.
        return null;
    }

    /**
     * The route opens the page on the first exam with its subjects as tabs; a favourite question
     * puts its set on the subject's favourites page, and the wrong page has none.
     */
    @Test
    public void questionSet_M3() {
        Application application = RuntimeEnvironment.getApplication();
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        // updateMobile runs before loginByMobileCode for the same number. Each test uses its own
        // number.
        api.updateMobile("13800000951", 0, "login").blockingFirst();
        UserHelper.saveUser(application, UserConverter.convert(
                api.loginByMobileCode("13800000951", Accounts.smsCode("13800000951"), "", true).blockingFirst().data));
        // Adds one favourite with the saved authorization before the page launches, so the page's
        // first load already includes it.
        ApiFactory.getInstance().getTikuApi()
                .addOrDeleteMyFavorites(UserHelper.getAuthorization(), "1", "7003", 1, null).blockingFirst();

        // launch only starts the activity on the application. Its intent is then taken from the
        // queue and built by Robolectric.
        QuestionSetActivity.launch(application, 0, 0);
        Intent intent = shadowOf(application).getNextStartedActivity();
        QuestionSetActivity screen = Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().get();
        assertEquals("初级会计职称", screen.menuTitleView.getText().toString());
        assertEquals(2, screen.categoryTabLayout.getTabCount());
        assertEquals("实务", screen.categoryTabLayout.getTabAt(0).getText().toString());

        assertEquals("暂无相关题集信息~", firstRow(screen, 1));
        // Pager index 1 is where the favourites page (type 2) is read; firstRow idles so that page
        // is attached before it looks.
        screen.viewPager.setCurrentItem(1);
        assertEquals("实务 考前密卷（1题）", firstRow(screen, 2));

        // After the second subject is selected, the pager is set to the favourites page again, and
        // firstRow now matches the second subject's category id.
        screen.categoryTabLayout.getTabAt(1).select();
        screen.viewPager.setCurrentItem(1);
        assertEquals("暂无相关题集信息~", firstRow(screen, 2));
    }

    /** The exam chooser is shown; another exam picked from it shows that exam's subjects only. */
    @Test
    public void pickingAnotherExam_showsOnlyItsSubjects() {
        Application application = RuntimeEnvironment.getApplication();
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile("13800000952", 0, "login").blockingFirst();
        UserHelper.saveUser(application, UserConverter.convert(
                api.loginByMobileCode("13800000952", Accounts.smsCode("13800000952"), "", true).blockingFirst().data));

        QuestionSetActivity.launch(application, 0, 0);
        QuestionSetActivity screen = Robolectric.buildActivity(QuestionSetActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, screen.secondCategoryGroup.getVisibility());

        RecyclerView exams = screen.secondCategoryList;
        // Unspecified specs let the list measure its rows. The layout then creates the row views
        // that getChildAt(1) needs.
        exams.measure(0, 0);
        exams.layout(0, 0, 1080, 1000);
        exams.getChildAt(1).performClick();
        // Idles so the reload that follows the click reaches the title and the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一级建造师", screen.menuTitleView.getText().toString());
        assertEquals(1, screen.categoryTabLayout.getTabCount());
        assertEquals("工程经济", screen.categoryTabLayout.getTabAt(0).getText().toString());
    }
}

/*
 * Checks the older exam list reached by route /selectJustExam. With a saved user, the list shows
 * the three exams the stub server serves, and tapping the first starts the subject editor with
 * that exam's second-category id, 11. A second test starts the screen offline with the category
 * cache cleared, so the error page shows. It then restores the network and taps the error page,
 * which loads the same three exams.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import testsupport.AppTestRule;

/** E1 through the older exam list: route /selectJustExam lists the exams the server serves. */
@RunWith(RobolectricTestRunner.class)
public class SelectJustExamTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void selectJustExam_E1_listsTheExamsAndOpensSubjects() {
        Application app = RuntimeEnvironment.getApplication();
        // The user is saved directly, with an id and passport, instead of going through a login.
        User user = new User();
        user.setId(10001);
        user.setPassport("session-10001");
        UserHelper.saveUser(app, user);

        // The route only records the start, so the intent is read back from the application's
        // shadow and the screen is built from it.
        Router2.build("/selectJustExam").navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        SelectJustExamActivity screen = Robolectric.buildActivity(SelectJustExamActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates its view holders; without this, position 0 has
        // no holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exam_title);
        assertEquals("初级会计职称", first.getText().toString());

        first.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The editor's class is compared by name, as the intent only carries the component.
        assertEquals("com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity", next.getComponent().getClassName());
        // The exam's id travels as a long extra; the default 0 would mark a missing extra.
        assertEquals(11L, next.getLongExtra("extra_second_category", 0));
    }

    @Test
    public void selectJustExam_E1_retriesFromTheErrorPage() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Keeps the current network info so it can be put back after the offline start.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline to the screen.
        shadowOf(network).setActiveNetworkInfo(null);
        // Clears the categories cache so the screen has nothing stored to show while offline.
        CategoriesManager.getInstance().clear();
        SelectJustExamActivity screen = Robolectric.buildActivity(SelectJustExamActivity.class).setup().get();
        // The error page is checked right after setup, without idling the looper.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.err_page).getVisibility());

        // Back online, a tap on the error page loads the exams.
        shadowOf(network).setActiveNetworkInfo(online);
        // The tap lands on the error page's image view.
        screen.findViewById(R.id.iv_error_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the reload finish, and the same three exams are then expected.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}

/*
 * Checks that the year-and-province guide will not finish until both lists have a selection, and
 * that the province is then saved in the user's profile on the server. The session comes from a
 * real account login, whose uid and passport are saved through UserHelper. The same passport and
 * uid later fetch the profile that is asserted on. Selections go through pick, which lays the list
 * out around each tap.
 */
package com.lorlanex.android.tiku.ui.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Job E3: a new user of the exam picks the exam year and province; both go into the profile. */
@RunWith(RobolectricTestRunner.class)
public class ChooseYearAndProvinceTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void chooseYearAndProvince_E3() {
        // blockingFirst waits for the login observable, so the passport and uid exist before the
        // activity is built.
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);

        ChooseYearAndProvinceActivity page = Robolectric.buildActivity(ChooseYearAndProvinceActivity.class).setup().get();
        RecyclerView years = page.findViewById(R.id.year_list);
        RecyclerView provinces = page.findViewById(R.id.province_list);
        // Nothing picked yet: the choice is not saved.
        page.findViewById(R.id.confirm_button).performClick();
        // The page staying unfinished is the only sign that confirm refused with nothing picked.
        assertFalse(page.isFinishing());

        // Positions are adapter indexes, so this picks the second year and the third province;
        // that province is the one the final assert expects.
        pick(years, 1);
        pick(provinces, 2);
        page.findViewById(R.id.confirm_button).performClick();
        assertTrue(page.isFinishing());
        // The profile is fetched again from the account API rather than read off the screen, so
        // the assert proves the choice reached the server.
        UserInfoResBean profile = AccountRepositoryProvider.getInstance().getAccountApi()
                .getUserInfoBean(login.data.passport, login.data.uid, 8).blockingFirst().data;
        assertEquals("广东省", profile.applyPlace);
    }

    /** Taps the row and lets the list bind again, as its selection shows after a tap. */
    private static void pick(RecyclerView list, int position) {
        // Laying out before the tap creates the holder to click. Laying out after it lets the
        // adapter's rebind happen before the next pick or confirm.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs pin the list to 1080 by 2000 pixels, so rows at the positions picked above
        // get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }
}

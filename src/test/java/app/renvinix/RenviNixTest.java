/*
 * Robolectric tests that host a fragment in a bare FragmentActivity, drain the main looper so its
 * loading finishes, and then inspect the views it built. Both tests set the second category to
 * "11" through AppPrefs before the fragment is added, because the fragment reads that value while
 * it loads. The first test lays the course tab out at a fixed size, finds a visible label by its
 * text, and clicks the label's sibling. The second test puts a key into the static
 * Home.ADDED_TEACHERS set before the personal fragment loads, then checks that an entrance view is
 * visible.
 */
package app.renvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.home.course.CourseTabFragment;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Home;
import testsupport.AppTestRule;

/** U2: the course tab's sales entrance shows the exam's teacher; adding the teacher needs the chat app. */
@RunWith(RobolectricTestRunner.class)
public class RenviNixTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void renvinix_U2() {
        GoodsDetailV2Test.newUser("13800007002");
        Application context = RuntimeEnvironment.getApplication();
        // Set before the fragment is committed, so the fragment's first load reads category "11".
        AppPrefs.getInstance().setSecondCategory(context, "11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        // commitNow attaches the fragment at once, but work posted to the main looper only runs
        // when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.findViewById(android.R.id.content);
        // An exact 1080x4000 measure and layout give every view a real size, so list items that
        // are created during layout exist before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);

        TextView teacher = find(root, "王老师");
        assertNotNull(teacher);
        // The label and its add button share one parent, and the button is taken to be child 1 of
        // that parent.
        ViewGroup sale = (ViewGroup) teacher.getParent();
        sale.getChildAt(1).performClick();
        // No app can handle the click under Robolectric, so the screen shows this toast instead.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The me tab's teacher entrance still shows once the user has added the exam's teacher. */
    @Test
    public void aiRenvinix_teacherAdded_showsEntrance() {
        long uid = GoodsDetailV2Test.newUser("13800007003");
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        // The key is the user id, a slash and the category, so uid 42 gives "42/11", matching the
        // category set on the line above.
        Home.ADDED_TEACHERS.add(uid + "/11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The set is static and outlives this test, so it is cleared once the fragment has already
        // read it.
        Home.ADDED_TEACHERS.clear();
        assertEquals(View.VISIBLE, host.findViewById(R.id.renvi_nix_view).getVisibility());
    }

    /**
     * Depth-first, pre-order search that returns the first match or null. isShown skips views
     * hidden by themselves or by any ancestor, and contentEquals compares the characters so that
     * styled text still matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so leaf views end the search without
        // iterating.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

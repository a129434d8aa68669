package com.lorlanex.android.tiku.ui.home.course;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestRule;

/** The course tab of the home shell: the exam's icon row and its courses, as the server serves them. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void courseTab_C1() {
        Application context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().setCategoryName(context, "初级会计");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);

        List<String> texts = texts(root, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("初级会计"));
        assertTrue(texts.toString(), texts.contains("考试指南"));
        assertTrue(texts.toString(), texts.contains("初级会计 全程班  ¥1280.0"));
        assertTrue(texts.toString(), texts.contains("初级会计 题库精讲  ¥199.0"));
        assertFalse(texts.toString(), texts.contains("中级会计 冲刺班  ¥899.0"));
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}

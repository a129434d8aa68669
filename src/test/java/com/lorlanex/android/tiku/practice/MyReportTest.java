package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.ui.report.MyReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** R4: the study report of each subject, computed by the server from the user's answers. */
@RunWith(RobolectricTestRunner.class)
public class MyReportTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myReport_R4() {
        String passport = PracticeServer.signIn();
        JApi api = ApiFactory.getInstance().getJApi();
        // A chapter exercise of the second subject, its one question answered right in two minutes.
        long homework = api.getChapterPractice(passport, 102, 5101, 0, null, null, "", 0, 10).blockingFirst().data.exerciseInfo.id;
        long now = System.currentTimeMillis();
        api.submitHomework(passport, 102, 5101, homework, 1, now - 120_000, now,
                "[{\"question_id\":7101,\"topic_id\":17101,\"answer\":[\"D\"]}]", "章节练习", null).blockingFirst();
        // the exercise screen reports the time on submit (ApiUtils.savePracticeDuration)
        api.savePracticeDuration(passport, 102, 102, 120).blockingFirst();

        AppTestRule.chooseSubject("11", 102L, 102, "经济法基础");
        MyReportActivity screen = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        assertEquals("练习时长：2分钟", text(root, R.id.tv_study_duration));
        assertEquals("100%", text(root, R.id.tv_accuracy));
        // The user's answers of the week against the most any user of the box gave (other tests' users too).
        assertTrue(text(root, R.id.tv_answer_num).startsWith("1 / "));
        RecyclerView weak = root.findViewById(R.id.weak_recycler_view);
        weak.measure(0, 0);
        weak.layout(0, 0, 1000, 1000);
        assertEquals("法律关系", text(weak.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
    }
}

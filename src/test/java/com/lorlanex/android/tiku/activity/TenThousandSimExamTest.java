package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import stubserver.MockExams;
import testsupport.AppTestRule;

/** Q12: the ten-thousand-people mock (route /tenThousandSimExam): list, apply, open the paper. */
@RunWith(RobolectricTestRunner.class)
public class TenThousandSimExamTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void tenThousandSimExam_Q12_applyThenEnter() {
        AddressTest.login("tiku_demo", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        Router2.build("/tenThousandSimExam").withLong("examId", 301).navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        TenThousandSimExamActivity screen = Robolectric.buildActivity(TenThousandSimExamActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The mock's title, then its two subject papers.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView action = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action);
        assertEquals("我要报名", action.getText().toString());

        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MockExams.applied(10001, 3011));
        // The paper started half an hour ago: once applied, the user may enter.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(1), 1);
        assertEquals("进入考场", action.getText().toString());

        action.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.lorlanex.android.tiku.activity.PaperBriefActivity", next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("intent_paper_id"));
        assertEquals(3011, ((TenThousandExamModel.MockExam) next.getSerializableExtra("intent_mockExam")).id);
    }
}

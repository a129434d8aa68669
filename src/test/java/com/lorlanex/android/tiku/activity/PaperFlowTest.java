package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.ui.report.PaperReportActivityV2;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import router.Router2;
import testsupport.AppTestRule;

/** Q9: a practice paper from its brief (/pagerBrief) to the paper screen, answered and handed in. */
@RunWith(RobolectricTestRunner.class)
public class PaperFlowTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void paperPractice_Q9() {
        AddressTest.login("tiku_demo", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        Router2.build("/pagerBrief").withString("intent_paper_id", "8001").withString("intent_boxId", "101").navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        PaperBriefActivity brief = Robolectric.buildActivity(PaperBriefActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初级会计实务 模拟试卷一", ((TextView) brief.findViewById(R.id.paper_brief_title)).getText().toString());

        brief.findViewById(R.id.mode_practice_btn).performClick();
        Intent paperIntent = shadowOf(brief).getNextStartedActivity();
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, paperIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8001L, paper.paperId);

        // Options chosen by index, as the option panel keeps them: 7001 right (2 points), 7002
        // right (3 points), 7003 wrong, 7004 left.
        Map<Long, int[]> chosen = Map.of(7001L, new int[]{0}, 7002L, new int[]{3, 0, 1}, 7003L, new int[]{0});
        for (QuestionWrapper wrapper : paper.questionWrappers) {
            if (wrapper.type == 0 && chosen.containsKey(wrapper.questionId)) {
                List<Integer> indexes = new ArrayList<>();
                for (int index : chosen.get(wrapper.questionId)) {
                    indexes.add(index);
                }
                QuestionDataConverter.saveAnswer(wrapper.answers.get(0), indexes);
            }
        }
        paper.submitPaper();
        shadowOf(Looper.getMainLooper()).idle();

        Intent report = shadowOf(paper).getNextStartedActivity();
        assertEquals(PaperReportActivityV2.class.getName(), report.getComponent().getClassName());
        PaperReportActivityV2 screen = Robolectric.buildActivity(PaperReportActivityV2.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The report counts from the handed-in answers: 2 right of the 3 answered.
        assertEquals("初级会计实务 模拟试卷一", screen.getAchievementBinding().tvPaperTitle.getText().toString());
        assertEquals("66 %", screen.getAchievementBinding().tvAccuracyRate.getText().toString());
    }
}

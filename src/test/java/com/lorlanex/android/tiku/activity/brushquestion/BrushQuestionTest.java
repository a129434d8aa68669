package com.lorlanex.android.tiku.activity.brushquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.NewBrushRankActivity;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import router.Router2;
import testsupport.AppTestRule;

/** Q16: the challenge's practice mode, a random set of the subject's questions handed in, and the brush ranking its route opens. */
@RunWith(RobolectricTestRunner.class)
public class BrushQuestionTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void brushQuestion_Q16() {
        Application context = RuntimeEnvironment.getApplication();
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data));
        QuestionBox box = new QuestionBox();
        box.setId(102L);
        box.setCategory_id(102);
        box.setName("经济法基础");
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "102");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "102");

        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_start_practice).performClick();
        BrushQuestionActivity brush = Robolectric.buildActivity(BrushQuestionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The subject's one question, answered right (D, "程序"), and handed in.
        ((View) findText(brush.getWindow().getDecorView(), "程序").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        brush.submitHomework();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(brush.isFinishing());

        Router2.build("/newBrushRank").navigate(context);
        Intent route = shadowOf(context).getNextStartedActivity();
        assertEquals(NewBrushRankActivity.class.getName(), route.getComponent().getClassName());
        NewBrushRankActivity ranks = Robolectric.buildActivity(NewBrushRankActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The brush ranking (刷题排行榜) is the rank screen's type 1: the user's right answers of the subject.
        assertEquals(1, ranks.getRankType());
        RecyclerView rows = ((HqwxRefreshLayout) ranks.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        String mine = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        assertTrue(mine, mine.contains("第二位学员") && mine.contains("答对1题"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

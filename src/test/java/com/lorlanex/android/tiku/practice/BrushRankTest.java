package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.NewBrushRankActivity;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import router.Router2;
import testsupport.AppTestRule;

/** Q16: the brush ranking that its route opens, for the subject studied. */
@RunWith(RobolectricTestRunner.class)
public class BrushRankTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void brushRank_Q16() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        QuestionBox box = new QuestionBox();
        box.setId(101L);
        box.setCategory_id(101);
        box.setName("初级会计实务");
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));

        Router2.build("/newBrushRank").navigate(context);
        Intent route = shadowOf(context).getNextStartedActivity();
        assertEquals(NewBrushRankActivity.class.getName(), route.getComponent().getClassName());
        NewBrushRankActivity screen = Robolectric.buildActivity(NewBrushRankActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The brush ranking (刷题排行榜) is the rank screen's type 1.
        assertEquals(1, screen.getRankType());
        RecyclerView rows = ((HqwxRefreshLayout) screen.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        String mine = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        assertTrue(mine, mine.contains("题库学员"));
    }
}

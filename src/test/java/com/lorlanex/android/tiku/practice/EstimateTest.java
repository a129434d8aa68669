package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Q13: the estimate's subjects and papers, opened from its app url; a paper not open yet is booked. */
@RunWith(RobolectricTestRunner.class)
public class EstimateTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void estimateCategory_Q13() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppRedirecter.redirect(context, "app://estimate/categorylist?categoryId=102", "", "", "", "");
        Intent next = shadowOf(context).getNextStartedActivity();
        EstimateCategoryActivity screen = Robolectric.buildActivity(EstimateCategoryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Both subjects of the exam's estimate; the url's subject is shown.
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("预约", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("已预约", button.getText().toString());

        // The server keeps the booking: the subject's list read again shows it booked.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("已预约", button.getText().toString());
    }
}

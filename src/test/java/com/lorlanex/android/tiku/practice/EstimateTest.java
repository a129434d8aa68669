package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity;
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateListAdapter;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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

    private static EstimatePaperInfo paper(boolean opened, boolean localRecord, boolean submitted, boolean booked) {
        EstimatePaperInfo info = new EstimatePaperInfo();
        info.isOpened = opened;
        info.isHasLocalRecord = localRecord;
        info.isSubmited = submitted;
        info.isSubscribed = booked;
        return info;
    }

    @Test
    public void estimatePaperStatus_followsOpenRecordSubmitBooking() {
        EstimateListAdapter adapter = new EstimateListAdapter(RuntimeEnvironment.getApplication());
        // An open paper with answers kept on the device continues even when handed in.
        adapter.setData(Arrays.asList(paper(true, true, true, false), paper(true, false, false, false),
                paper(true, false, true, false), paper(false, false, false, true), paper(false, false, false, false)));
        String[] expected = {"继续估分", "开始估分", "查看报告", "已预约", "预约"};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < expected.length; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.btn_status)).getText().toString());
            // The last row has no divider under it.
            assertEquals(i == expected.length - 1 ? View.GONE : View.VISIBLE, holder.itemView.findViewById(R.id.divider).getVisibility());
        }
    }
}

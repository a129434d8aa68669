/*
 * Opens a page listing all evaluations of a goods group. start passes the group id as an extra,
 * and createFragment reads it back to build the comment fragment, using 0 when it is missing.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.tiku.ui.mockexam.FragmentContainerActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsCommentFragment;

/** All evaluations of a goods group, in the comments list of the goods detail. */
public class TabTotalGoodsEvaluateListActivity extends FragmentContainerActivity {

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, TabTotalGoodsEvaluateListActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return GoodsCommentFragment.Companion.newInstance(getIntent().getIntExtra("groupId", 0));
    }
}

/*
 * Shows a goods group's schedule on a page of its own. start passes the group id and the goods
 * name as extras. onCreate titles the page with that name and puts the schedule fragment for the
 * id into a frame built in code.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.platform.BaseActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailScheduleFragment;

/** All schedules of a goods group (the goods detail's "all schedules" entry): the schedule tab of the goods detail on a page of its own. */
public class AllScheduleActivity extends BaseActivity {

    public static void start(Context context, int goodsId, String goodsName) {
        Intent intent = new Intent(context, AllScheduleActivity.class);
        intent.putExtra("extra_group_id", goodsId);
        intent.putExtra("extra_goods_name", goodsName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager find this container again when the activity is
        // recreated.
        container.setId(android.R.id.widget_frame);
        setContentView(container);
        String name = getIntent().getStringExtra("extra_goods_name");
        setTitle(name);
        // The fragment is added only on a fresh create, and after recreation the restored one is
        // kept. A missing id extra gives 0. The name goes to the fragment as well, and the middle
        // 0 is passed unchanged.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), GoodsDetailScheduleFragment.newInstance(getIntent().getIntExtra("extra_group_id", 0), 0, name))
                    .commit();
        }
    }
}

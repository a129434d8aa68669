/*
 * Hosts a LiveCategoryFragment for the category id carried in the intent. start adds
 * FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, which Android requires for launching
 * from such a context. On first creation the fragment is added with commitNow, so it exists before
 * onCreate returns; after recreation the fragment manager has restored it and it is found again by
 * container id.
 */
package com.lorlanex.android.tiku.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorlanex.android.platform.BaseActivity;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.LiveCategoryFragment;

import java.util.List;

/** The lives of one exam category (app://live/category?id=, the exam channel's live section). */
public class CategoryLiveListActivity extends BaseActivity {

    private static final String EXTRA_CATEGORY_ID = "categoryId";

    private LiveCategoryFragment fragment;

    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, CategoryLiveListActivity.class).putExtra(EXTRA_CATEGORY_ID, categoryId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.view.View.generateViewId());
        setContentView(root);
        setTitle("直播");
        if (savedInstanceState == null) {
            // A missing extra yields category id 0.
            fragment = LiveCategoryFragment.newInstance(getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0), 1);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else {
            fragment = (LiveCategoryFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * Only valid once onCreate has set fragment; before that this throws a NullPointerException.
     */
    public List<GoodsLiveDetailBean> getLives() {
        return fragment.getLives();
    }
}

package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;

/** The live lecture hall's first tab: the lives of every category. targetId is the entry's category. */
public class LiveAuditoriumHomeFragment extends LiveCategoryFragment {

    public static LiveAuditoriumHomeFragment newInstance(String targetId) {
        LiveAuditoriumHomeFragment fragment = new LiveAuditoriumHomeFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", 0);
        args.putString("targetId", targetId);
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Shows a paper list of type 5 under the title 精讲考点 by reusing PaperListFragment, supplying only
 * the title, empty-state text and image, and the paper type.
 */
package com.lorlanex.android.tiku.ui.essence;

import android.os.Bundle;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.frg.historyandsimulte.PaperListFragment;

public class EssenceFragment extends PaperListFragment {

    public static EssenceFragment newInstance(long boxId) {
        EssenceFragment eliteFragment = new EssenceFragment();
        Bundle args = new Bundle();
        // The box id travels in the fragment arguments under extra_box_id, so it is restored when
        // the system recreates the fragment.
        args.putLong("extra_box_id", boxId);
        eliteFragment.setArguments(args);
        return eliteFragment;
    }

    @Override
    protected String getPaperBriefTitle() {
        return "精讲考点";
    }

    @Override
    protected String getEmptyDataTips() {
        return "暂无内容";
    }

    @Override
    protected int getEmptyResourceId() {
        return R.drawable.ic_empty_paper;
    }

    @Override
    protected int getPaperType() {
        return 5;
    }
}

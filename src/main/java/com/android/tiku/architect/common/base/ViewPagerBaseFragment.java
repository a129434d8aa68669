package com.android.tiku.architect.common.base;

import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.ProgressDialogUtil;
import com.lorlanex.android.tiku.common.base.BaseFragment;

/** A page of a pager that loads its own data, with a waiting dialog while it does. */
public class ViewPagerBaseFragment extends BaseFragment implements IEnvironment {

    protected void showLoading(boolean show) {
        if (show) {
            ProgressDialogUtil.show(getActivity());
        } else {
            ProgressDialogUtil.dismiss();
        }
    }

    protected void dismissProgress() {
        ProgressDialogUtil.dismiss();
    }
}

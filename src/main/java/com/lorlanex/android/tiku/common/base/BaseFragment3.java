package com.lorlanex.android.tiku.common.base;

/**
 * A page that its screen can mark stale (updateNeedReload): it reloads its data when it is
 * resumed after that.
 */
public class BaseFragment3 extends AppBaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            needReload = false;
            reloadData();
        }
    }

    /** Loads the page's data again; pages override it. */
    public void reloadData() {
    }
}

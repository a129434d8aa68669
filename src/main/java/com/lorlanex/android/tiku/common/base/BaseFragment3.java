package com.lorlanex.android.tiku.common.base;

/**
 * A page that its screen can mark stale (updateNeedReload): it reloads its data when it is
 * resumed after that.
 */
public class BaseFragment3 extends AppBaseFragment {

    /** The title of the screen the page stands on, handed on to the page's parts. */
    protected String baseTitle;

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

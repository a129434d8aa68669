package com.lorlanex.android.platform;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.platform.utils.LoadingUtils;

/**
 * Base of the app's fragments: the loading dialog for presenters' views.
 */
public class BaseFragment extends Fragment {

    public void showLoading() {
        LoadingUtils.show(getActivity());
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    /**
     * The page's loading state; fragments with a loading view of their own override it.
     */
    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    /**
     * Active while added to an activity that is not finishing.
     */
    public boolean isActive() {
        FragmentActivity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }
}

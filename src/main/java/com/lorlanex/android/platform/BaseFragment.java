package com.lorlanex.android.platform;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

/**
 * Base of the app's fragments: the loading dialog for presenters' views, and the page's loading
 * state on its status view when the fragment has set one.
 */
public class BaseFragment extends Fragment {

    protected LoadingDataStatusView mLoadingStatusView;
    /** The page's requests, cleared when the fragment is destroyed. */
    protected io.reactivex.disposables.CompositeDisposable mCompositeSubscription = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    public void showLoading() {
        LoadingUtils.show(getActivity());
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    /**
     * The page's loading state: the progress on the status view, or the loading dialog without
     * one.
     */
    public void showLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLoadingProgressBarView();
        } else {
            showLoading();
        }
    }

    public void hideLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hide();
        } else {
            hideLoading();
        }
    }

    /**
     * Active while added to an activity that is not finishing.
     */
    public boolean isActive() {
        FragmentActivity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }

    /** A fragment that may take the activity's back press first; true when it did. */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }
}

/*
 * Scrollable content held by a refresh layout. It is attached to a RefreshLayoutBuilder along with
 * a top view and a view for horizontal drag. It receives touch events and scrolls by deltas over a
 * duration. It also builds animator update listeners starting from a given offset, and reports
 * whether refresh is enabled and whether loading is in progress.
 */
package app.refresh;

import listener.OnStateListener;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContentHandler {
    void scrollContent(int delta, int headerHeight,int duration);


    void attachLayout(RefreshLayoutBuilder refreshKit, View topView, View supportHorizontalDrag);

    void setRefreshListener(OnStateListener onRefreshListener);


    void setEnabled(boolean enabled);


    @NonNull
    View getView();


    boolean isLoading();

    @NonNull
    View getTopView();

    void onTouchEvent(MotionEvent event);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(int departureOffset);

    boolean isEnableRefresh();


}

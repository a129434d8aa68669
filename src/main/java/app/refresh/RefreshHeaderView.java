/*
 * Callbacks a refresh header gets from the layout. During a drag, onPulling reports percent and
 * offset against the header height. After release, onReleasedMove adds whether refreshing and the
 * extend height. onStartAnimator and onFinish mark the start and end of the refresh, and onFinish
 * returns an int alongside the success flag. onStateChanged passes the old and new states, and
 * onInitialized hands over the builder, height and max drag height. RestrictTo limits these
 * callbacks to library and subclass callers.
 */
package app.refresh;

import listener.RefreshInternal;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

public interface RefreshHeaderView extends RefreshInternal {
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onPulling(float percent, int offset, int headerHeight);

    boolean isSupportHorizontalDrag();

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onReleasedMove(boolean bHasRefreshing, float percent, int offset, int headerHeight, int extendHeight);

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight);

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, int oldState, int newState);

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onInitialized(@NonNull RefreshLayoutBuilder refreshKit, int height, int maxDragHeight);

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * Varargs, so zero or more ColorInt values may be passed.
     */
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    @NonNull
    View getView();
}

/*
 * The configuration and control surface of a pull-to-refresh layout. Every set method returns the
 * layout itself, so calls chain, as in layout.setEnableRefresh(true).setEnableLoadMore(false).
 * Besides flags, rates and delays, it takes listeners for refresh, load-more, combined and
 * state-change events. It installs header, footer and content views, and starts or finishes
 * refresh and load-more. It also reports the current RefreshState, the backing ViewGroup, and the
 * installed header and footer.
 */
package app.refresh;

import listener.OnLoadMoreListener;
import listener.OnMultiListener;
import listener.OnRefreshListener;
import listener.OnStateChangedListener;
import listener.OnStateListener;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.D_2;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.n_2;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout {

    RefreshLayout setDragHeight(int min);

    RefreshLayout setFooterMaxDragRate(int max);

    RefreshLayout setViewOffset(@NonNull View view, int inertia, int maxFling);

    RefreshLayout finishRefresh();

    RefreshLayout setPrimaryColorId(@D_2 int colorId);

    /**
     * The float is annotated to the range 1 to 10, so values outside it break the declared
     * contract.
     */
    RefreshLayout setReboundDuration(@FloatRange(from = 1, to = 10) float duration);

    boolean isRefreshing();

    RefreshLayout resetNoMoreData();

    RefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator);

    RefreshLayout setEnableNestedScroll(boolean enable);

    boolean isLoadingMore();

    RefreshLayout setRefreshContent(@NonNull View view);

    RefreshLayout finishLoadMore();

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setHeaderRate(float rate);

    boolean isEnableLoadMore();

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean exceedRate);

    RefreshLayout setEnableHeaderTranslationContent(boolean userActive);

    RefreshLayout setEnableFooterTranslationContent(boolean minWidth);

    RefreshLayout setEnableOverContent(boolean active);

    RefreshLayout setHeaderTriggerRate(float minutes);

    /**
     * The last flag is a boxed Boolean and may be null, unlike the primitive flags of
     * finishWithAnimation below.
     */
    RefreshLayout finishWithDelay(int value, boolean isHandled, Boolean isEnabled);

    RefreshLayout setEnableOverScrollBounce(boolean dim);


    RefreshLayout setEnableScrollContentWhenLoaded(boolean enable);

    /**
     * The trigger rate is annotated to the range 1.0 to 10.0.
     */
    RefreshLayout setFooterTriggerRate(
            @FloatRange(from = 1.0, to = 10.0) float rate);

    /**
     * Returns a boolean for one scroll step; onFlingDelta below takes the same argument shapes for
     * a fling.
     */
    boolean onScrollDelta(int y, int dy, float vx, boolean vy);

    RefreshLayout setEnableClipHeader(boolean caption);

    RefreshLayout finishWithAnimation(int value, boolean isHandled, boolean isClear);

    boolean isEnableAutoLoadMore();

    /**
     * Takes a fraction from 0.0 to 1.0 per its annotation, while setHeaderInsetStartAlt takes an
     * int instead.
     */
    RefreshLayout setHeaderInsetStart(
            @FloatRange(from = 0.0, to = 1.0) float rate);

    RefreshLayout setEnableHeaderFollow(boolean break_mirror);

    RefreshLayout setEnableFooterFollow(boolean reversed);

    boolean isNestedScrollingEnabledFor(int user);

    RefreshLayout setEnableLoadMore(boolean code);

    RefreshLayout setAccentColorId(@D_2 int colorId);

    /**
     * Annotated to 0.0 through 1.0, the same range as setHeaderReboundRate.
     */
    RefreshLayout setFooterReboundRate(
            @FloatRange(from = 0.0, to = 1.0) float rate);

    RefreshLayout setFooterDelay(int delayMillis);

    RefreshLayout setEnableRefresh(boolean caption);

    RefreshLayout setOnMultiListener(OnMultiListener listener);

    RefreshLayout setDragRateFooter(float desiredScaleRate);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setPrimaryColorIdAlt(@D_2 int colorId);

    RefreshLayout resetFooterState();

    RefreshLayout setEnableAutoLoadMoreOnce(boolean once);

    boolean isEnableLoadMoreWhenContentNotFull();

    boolean onFlingDelta(int y, int dy, float vx, boolean vy);

    /**
     * Installs the header with two extra ints; setRefreshHeaderViewAlt installs a header with no
     * extra arguments.
     */
    RefreshLayout setRefreshHeaderView(@NonNull RefreshHeader header, int level, int offset);

    RefreshLayout setHeaderReboundRate(
            @FloatRange(from = 0.0, to = 1.0) float rate);

    RefreshLayout setEnableScrollContentWhenRefreshed(boolean level);

    RefreshLayout setRefreshFooterView(@NonNull RefreshLoadMoreView view);

    RefreshLayout setHeaderInsetStartAlt(int spacing);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnablePureScrollMode(boolean enable);

    /**
     * Takes resource ids as varargs, whereas setPrimaryColors takes color ints directly.
     */
    RefreshLayout setPrimaryColorsId(@n_2 int... status_bar_color);

    boolean isEnableOverScrollDrag();

    RefreshLayout setEnableNestedScrolling(boolean enabled);

    RefreshLayout setEnableFooterOverScroll(boolean refresh);

    RefreshLayout setEnableHeaderOverScroll(boolean enabled);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    boolean isNestedScrollingFor(int user);

    RefreshLayout setHeaderDelay(@D_2 int background_color);


    RefreshLayout autoRefresh();

    RefreshLayout setFooterInsetStart(int num);

    RefreshLayout autoLoadMore();

    RefreshLayout setHeaderOffset(int NEW_MIN);

    RefreshLayout setOnStateListener(OnStateListener listener);


    /**
     * Footer counterpart of setRefreshHeaderView; setRefreshFooterView installs a footer with no
     * extra ints.
     */
    RefreshLayout setFooterView(@NonNull RefreshLoadMoreView view, int level, int offset);

    RefreshLayout setEnableFooterFollowState(boolean exceedRate);

    RefreshLayout setOnStateChangedListener(OnStateChangedListener listener);

    RefreshLayout setFooterHeightValue(int value);

    RefreshLayout setRefreshHeaderViewAlt(@NonNull RefreshHeader header);

    RefreshLayout setPrimaryColors(@ColorInt int... tintColor);

    /**
     * Non-null by annotation, so callers can switch on the state without a null check.
     */
    @NonNull
    RefreshState getState();

    @NonNull
    ViewGroup getLayout();

    /**
     * May be null, so callers must check before use; getRefreshFooter carries the same rule.
     */
    @Nullable
    RefreshHeader getRefreshHeader();

    @Nullable
    RefreshLoadMoreView getRefreshFooter();


}

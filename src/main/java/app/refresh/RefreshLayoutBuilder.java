/*
 * Callback surface the header, footer and content use to act on their layout. It exposes the
 * content handler and the layout. It lets callers swap or size the header and footer, push a
 * RefreshState, set a duration, mark no more data, and adjust the drag rate and whether drag is
 * enabled. Setters return the builder so calls chain; createAnimator builds a ValueAnimator from
 * an int value.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutBuilder {

    @NonNull
    RefreshContentHandler getRefreshState();

    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshLayoutBuilder setHeader(@NonNull RefreshHeaderView header, boolean success);

    RefreshLayoutBuilder setFooter(@NonNull RefreshHeaderView footer, boolean success);

    RefreshLayoutBuilder setFooterHeight(int dimension);

    RefreshLayoutBuilder setHeaderHeight(@NonNull RefreshHeaderView header, int dimension);

    RefreshLayoutBuilder setHeaderView(@NonNull RefreshHeaderView headerView);

    RefreshLayoutBuilder setState(@NonNull RefreshState refreshState);

    RefreshLayoutBuilder setDuration(int value, boolean isHandled);

    RefreshLayoutBuilder setNoMoreData();

    RefreshLayoutBuilder setDragRate(float drawRate);

    RefreshLayoutBuilder setDragEnabled(boolean drawEnable);

    ValueAnimator createAnimator(int value);
}

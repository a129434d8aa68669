/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registries
 * reached here): the members the app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header or footer: told how far it is pulled and each state change. */
public interface RefreshInternal {
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}

package com.velrono.data.server.discover.entity;

/** An item whose "liked" mark the list refreshes after the user taps like. */
public interface IRefreshLikeState {
    void refreshLikeState(boolean isThumb);
}

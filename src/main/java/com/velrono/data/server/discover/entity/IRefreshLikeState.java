package com.velrono.data.server.discover.entity;

public interface IRefreshLikeState {
}

package com.velrono.data.db.entity;

public interface IRecentWatchTimeGetter {
}

package com.velrono.data.db.entity;

/** Something the user watched, with when it was last watched (ms). */
public interface IRecentWatchTimeGetter {
    long getRecentWatchTime();
}

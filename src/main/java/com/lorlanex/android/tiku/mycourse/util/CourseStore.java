package com.lorlanex.android.tiku.mycourse.util;

import com.velrono.data.db.entity.DBUserGoods;

import java.util.List;

/** The local copy of the user's course list, shown while the server is out of reach. */
public interface CourseStore {
    List<DBUserGoods> getCachedCourseList(int goodsId, int type, int status);

    /** Keeps a page fetched at offset for the list type and returns the courses to show. */
    List<DBUserGoods> saveCourseList(List<DBUserGoods> list, int type, int offset);

    void saveGoodsList(List<DBUserGoods> list);

    /** Sets the pinned flag of a goods; -1 (hidden) drops it from the copy. */
    void updateGoods(int goodsId, int isGoodsUp);

    /** The flag value that marks a pinned goods. */
    int getGoodsUpValue();
}

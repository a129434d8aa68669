/*
 * Holds the course list in two static maps shared by every instance. GOODS maps a goods id to its
 * goods, and TYPES maps a goods id to the list type it last arrived under. saveCourseList records
 * the types and then stores the goods, and getCachedCourseList filters them back by id, type and
 * the session's user id. updateGoods changes or drops a single entry.
 */
package com.lorlanex.android.tiku.mycourse.util;

import com.velrono.data.db.entity.DBUserGoods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import session.UserSession;

/** Keeps the course list in memory for the life of the process; each user is shown only the user's own courses. */
public class DefaultCourseStore implements CourseStore {
    /**
     * Static, so every DefaultCourseStore sees the same goods. A LinkedHashMap keeps
     * first-insertion order, so a goods saved again keeps its place.
     */
    private static final Map<Integer, DBUserGoods> GOODS = new LinkedHashMap<>();
    private static final Map<Integer, Integer> TYPES = new LinkedHashMap<>();

    @Override
    public synchronized List<DBUserGoods> getCachedCourseList(int goodsId, int type, int status) {
        List<DBUserGoods> list = new ArrayList<>();
        for (DBUserGoods goods : GOODS.values()) {
            Integer listType = TYPES.get(goods.getGoodsId());
            // A goodsId of 0 or less matches every goods, and a goods with no recorded type
            // matches every type. For example, goodsId 0 and type 2 return the current user's
            // goods saved under type 2 or with no type.
            if ((goodsId <= 0 || goods.getGoodsId() == goodsId) && (listType == null || listType == type)
                    && goods.getUserId() == UserSession.getInstance().getId()) {
                list.add(goods);
            }
        }
        return list;
    }

    @Override
    public synchronized List<DBUserGoods> saveCourseList(List<DBUserGoods> list, int type, int offset) {
        // Offset 0 means a first page: goods of this type, and goods with no type, are dropped
        // before the new page goes in. Later offsets only add.
        if (offset == 0) {
            GOODS.keySet().removeIf(id -> TYPES.get(id) == null || TYPES.get(id) == type);
        }
        for (DBUserGoods goods : list) {
            TYPES.put(goods.getGoodsId(), type);
        }
        saveGoodsList(list);
        return list;
    }

    @Override
    public synchronized void saveGoodsList(List<DBUserGoods> list) {
        for (DBUserGoods goods : list) {
            GOODS.put(goods.getGoodsId(), goods);
        }
    }

    @Override
    public synchronized void updateGoods(int goodsId, int isGoodsUp) {
        DBUserGoods goods = GOODS.get(goodsId);
        // Any negative flag drops the goods, whether or not it is held. Other values are set only
        // on a goods that is already held.
        if (isGoodsUp < 0) {
            GOODS.remove(goodsId);
        } else if (goods != null) {
            goods.setIsGoodsUp(isGoodsUp);
        }
    }

    @Override
    public int getGoodsUpValue() {
        // 1 marks a pinned goods, which passes the > 0 test the course rows use.
        return 1;
    }
}

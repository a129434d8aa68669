/*
 * Nests the user's DBUserGoods list two levels deep: getData returns the Data wrapper and
 * getDataList returns its list. Either can be null, since neither field has a default.
 */
package com.velrono.data.server.sc.reponse;

import com.velrono.data.db.entity.DBUserGoods;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class SCUserCourseListV2Res extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /** One page of the user's courses. */
    public static class Data {
        private List<DBUserGoods> dataList;

        public List<DBUserGoods> getDataList() {
            return dataList;
        }
    }
}

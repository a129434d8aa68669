/*
 * Holds a test-prediction reply: a goods group id, a purchase status and a map from ids to id
 * lists, which Gson reads from the JSON key paperIdMap. The three boolean helpers combine the id
 * and the status to decide which purchase state applies.
 */
package com.lorlanex.android.tiku.ui.testprediction.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TestPredictionInfo implements Serializable {

    public static final int NO_BUY = 0;
    public static final int BUY_AND_OPEN = 1;
    public static final int BUY_AN_NOT_OPEN = 2;

    private long goodsGroupId;
    private int status;
    @SerializedName(value = "paperIdMap")
    private LinkedHashMap<Long, ArrayList<Long>> paperMap = new LinkedHashMap<>();


    public long getGoodsGroupId() {
        return goodsGroupId;
    }

    public LinkedHashMap<Long, ArrayList<Long>> getPaperMap() {
        return paperMap;
    }

    public int getStatus() {
        return status;
    }

    public boolean handleToBuy() {
        return (goodsGroupId > 0 && status == NO_BUY);
    }

    public boolean noRecommendToBuy() {
        return (goodsGroupId == 0 && status == NO_BUY);
    }

    /**
     * Either status is above NO_BUY, or it is NO_BUY with a positive group id. Example: status 0
     * with group 12 is true, status 0 with group 0 is false, and status 2 is true.
     */
    public boolean isSuccessful() {
        return (status > NO_BUY || handleToBuy());
    }

    public void setGoodsGroupId(long goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public void setPaperMap(LinkedHashMap<Long, ArrayList<Long>> paperMap) {
        this.paperMap = paperMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

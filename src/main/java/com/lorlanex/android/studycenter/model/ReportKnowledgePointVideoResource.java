/*
 * Gson-mapped model of a video resource tied to a knowledge point in a study report, with purchase
 * and product identifiers plus a comma-separated string of recorded resource ids. Each field
 * starts at 0, 0L or an empty string, but every type is nullable, so setters and getters can still
 * carry null. getFirstPlayBackResId is the only derived value: it reads the id string and turns
 * its first entry into a number.
 */
package com.lorlanex.android.studycenter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import kotlin.text.StringsKt;

import androidx.annotation.Nullable;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, since Gson
 * finds fields by reflection.
 */
@Keep
public final class ReportKnowledgePointVideoResource {

    @SerializedName("buyType")
    @Nullable
    private Integer buyType = 0;

    @SerializedName("categoryId")
    @Nullable
    private Long categoryId = 0L;

    @SerializedName("goodsId")
    @Nullable
    private Long goodsId = 0L;

    @SerializedName("lessonId")
    @Nullable
    private Long lessonId = 0L;

    @SerializedName("orderId")
    @Nullable
    private Long orderId = 0L;

    @SerializedName("productId")
    @Nullable
    private Long productId = 0L;

    @SerializedName("productType")
    @Nullable
    private Integer productType = 0;

    @SerializedName("productName")
    @Nullable
    private String productName = "";

    /**
     * Holds one or more ids separated by commas; only the first one is used by
     * getFirstPlayBackResId.
     */
    @SerializedName("recordResourceIdString")
    @Nullable
    private String recordResourceIdString = "";

    @Nullable
    public final Integer getBuyType() {
        return buyType;
    }

    public final void setBuyType(@Nullable Integer buyType) {
        this.buyType = buyType;
    }

    @Nullable
    public final Long getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(@Nullable Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the first comma-separated entry as a Long, or null when the string is null or that
     * entry will not parse; for example "123,456" gives 123.
     */
    @Nullable
    public final Long getFirstPlayBackResId() {
        List<String> splitResult = null;
        if (recordResourceIdString != null) {
            // Splits on a plain comma, case-sensitive, with limit 0 meaning no cap on pieces;
            // nothing is trimmed.
            splitResult = StringsKt.split(recordResourceIdString, new String[]{","}, false, 0);
        }
        if (splitResult != null && !splitResult.isEmpty()) {
            try {
                // Everything after the first entry is ignored; " 123" or the default empty string
                // fail to parse here.
                return Long.parseLong(splitResult.get(0));
            } catch (NumberFormatException e) {
                // A parse failure is logged as an error and not rethrown, so callers only see
                // null.
                Logger.e(this,
                        "知识点明细直播回放id转换失败", e);
            }
        }
        return null;
    }

    @Nullable
    public final Long getGoodsId() {
        return goodsId;
    }

    public final void setGoodsId(@Nullable Long goodsId) {
        this.goodsId = goodsId;
    }

    @Nullable
    public final Long getLessonId() {
        return lessonId;
    }

    public final void setLessonId(@Nullable Long lessonId) {
        this.lessonId = lessonId;
    }

    @Nullable
    public final Long getOrderId() {
        return orderId;
    }

    public final void setOrderId(@Nullable Long orderId) {
        this.orderId = orderId;
    }

    @Nullable
    public final Long getProductId() {
        return productId;
    }

    public final void setProductId(@Nullable Long productId) {
        this.productId = productId;
    }

    @Nullable
    public final String getProductName() {
        return productName;
    }

    public final void setProductName(@Nullable String productName) {
        this.productName = productName;
    }

    @Nullable
    public final Integer getProductType() {
        return productType;
    }

    public final void setProductType(@Nullable Integer productType) {
        this.productType = productType;
    }

    @Nullable
    public final String getRecordResourceIdString() {
        return recordResourceIdString;
    }

    public final void setRecordResourceIdString(@Nullable String recordResourceIdString) {
        this.recordResourceIdString = recordResourceIdString;
    }
}

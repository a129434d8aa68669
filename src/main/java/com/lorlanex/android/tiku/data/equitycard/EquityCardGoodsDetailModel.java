/*
 * Immutable Gson-mapped model of one equity-card goods detail record. Each field is bound to a
 * JSON key by @SerializedName, and the getters return the stored values without transforming them.
 * The no-arg constructor gives every field a non-null default: an empty string, 0, 0.0 or a Brand
 * instance. Gson uses that constructor and then overwrites the fields whose keys appear in the
 * JSON, so keys missing from a response keep these defaults. The getters stay @Nullable because a
 * JSON value can still arrive as null.
 */
package com.lorlanex.android.tiku.data.equitycard;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps the class and its members from being stripped by code shrinking, because Gson reaches the
 * fields by reflection rather than through any call in the code.
 */
@Keep
@StabilityInferred(parameters = 1)
public final class EquityCardGoodsDetailModel {
    public static final int $stable = 0;
    @SerializedName("alias")
    @Nullable
    private final String alias;
    /**
     * The main picture field and its three numbered variants are stored separately and can each be
     * empty or null. The model does not choose between them, so callers must decide which one to
     * show.
     */
    @SerializedName("bigPic")
    @Nullable
    private final String bigPic;
    @SerializedName("bigPic1")
    @Nullable
    private final String bigPic1;
    @SerializedName("bigPic2")
    @Nullable
    private final String bigPic2;
    @SerializedName("bigPic3")
    @Nullable
    private final String bigPic3;
    @SerializedName("bmutiSalable")
    @Nullable
    private final Integer bmutiSalable;
    @SerializedName("bookType")
    @Nullable
    private final Integer bookType;
    /**
     * Nested object that Gson deserializes under the same rules as this class; it is null only
     * when the JSON explicitly sends null.
     */
    @SerializedName("brand")
    @Nullable
    private final Brand brand;
    @SerializedName("bsignProxyServiceGoods")
    @Nullable
    private final Integer bsignProxyServiceGoods;
    @SerializedName("categoryId")
    @Nullable
    private final Integer categoryId;
    @SerializedName("content")
    @Nullable
    private final String content;
    @SerializedName("createBy")
    @Nullable
    private final Integer createBy;
    /**
     * The date and time fields (createDate, endTime, startTime, updateDate) are kept as raw
     * strings, unparsed, in whatever format the server sends.
     */
    @SerializedName("createDate")
    @Nullable
    private final String createDate;
    @SerializedName("cycleName")
    @Nullable
    private final String cycleName;
    @SerializedName("endTime")
    @Nullable
    private final String endTime;
    @SerializedName("firstCategory")
    @Nullable
    private final Integer firstCategory;
    /**
     * The id is a String, while the other identifiers here (categoryId, schId, createBy) are
     * Integer, so it should be compared as text.
     */
    @SerializedName("id")
    @Nullable
    private final String id;
    @SerializedName("ip")
    @Nullable
    private final String ip;
    @SerializedName("isShow")
    @Nullable
    private final Integer isShow;
    @SerializedName("name")
    @Nullable
    private final String name;
    /**
     * Both prices are boxed Doubles. Unboxing with arithmetic such as price - oldPrice throws
     * NullPointerException if either value came back null.
     */
    @SerializedName("oldPrice")
    @Nullable
    private final Double oldPrice;
    @SerializedName("pic")
    @Nullable
    private final String pic;
    @SerializedName("price")
    @Nullable
    private final Double price;
    @SerializedName("schId")
    @Nullable
    private final Integer schId;
    @SerializedName("secondCategory")
    @Nullable
    private final Integer secondCategory;
    @SerializedName("sort")
    @Nullable
    private final Integer sort;
    @SerializedName("sourceFlag")
    @Nullable
    private final Integer sourceFlag;
    @SerializedName("startTime")
    @Nullable
    private final String startTime;
    @SerializedName("status")
    @Nullable
    private final Integer status;
    /**
     * Held as one String, not a collection; any splitting into separate statuses is up to the
     * caller.
     */
    @SerializedName("statusList")
    @Nullable
    private final String statusList;
    @SerializedName("studyPlanResourceId")
    @Nullable
    private final Integer studyPlanResourceId;
    @SerializedName("summary")
    @Nullable
    private final String summary;
    @SerializedName("type")
    @Nullable
    private final Integer type;
    @SerializedName("updateBy")
    @Nullable
    private final Integer updateBy;
    @SerializedName("updateDate")
    @Nullable
    private final String updateDate;
    @SerializedName("weight")
    @Nullable
    private final Integer weight;
    @SerializedName("year")
    @Nullable
    private final Integer year;

    /**
     * Fills every field with a non-null default so that a default instance, or one built from
     * sparse JSON, can be displayed without null checks on absent keys.
     */
    public EquityCardGoodsDetailModel() {
        this.alias = "";
        this.bigPic = "";
        this.bigPic1 = "";
        this.bigPic2 = "";
        this.bigPic3 = "";
        this.bmutiSalable = 0;
        this.bookType = 0;
        // The brand default is a real Brand object rather than null, so getBrand() on a default
        // instance returns a non-null value.
        this.brand = new Brand(null, null, null, 7, null);
        this.bsignProxyServiceGoods = 0;
        this.categoryId = 0;
        this.content = "";
        this.createBy = 0;
        this.createDate = "";
        this.cycleName = "";
        this.endTime = "";
        this.firstCategory = 0;
        this.id = "";
        this.ip = "";
        this.isShow = 0;
        this.name = "";
        this.oldPrice = 0.0;
        this.pic = "";
        this.price = 0.0;
        this.schId = 0;
        this.secondCategory = 0;
        this.sort = 0;
        this.sourceFlag = 0;
        this.startTime = "";
        this.status = 0;
        this.statusList = "";
        this.studyPlanResourceId = 0;
        this.summary = "";
        this.type = 0;
        this.updateBy = 0;
        this.updateDate = "";
        this.weight = 0;
        this.year = 0;
    }

    /**
     * All getters return the field directly. For the Integer and Double getters, callers must
     * null-check before unboxing to a primitive.
     */
    @Nullable
    public final String getAlias() {
        return this.alias;
    }

    @Nullable
    public final String getBigPic() {
        return this.bigPic;
    }

    @Nullable
    public final String getBigPic1() {
        return this.bigPic1;
    }

    @Nullable
    public final String getBigPic2() {
        return this.bigPic2;
    }

    @Nullable
    public final String getBigPic3() {
        return this.bigPic3;
    }

    @Nullable
    public final Integer getBmutiSalable() {
        return this.bmutiSalable;
    }

    @Nullable
    public final Integer getBookType() {
        return this.bookType;
    }

    @Nullable
    public final Brand getBrand() {
        return this.brand;
    }

    @Nullable
    public final Integer getBsignProxyServiceGoods() {
        return this.bsignProxyServiceGoods;
    }

    @Nullable
    public final Integer getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final Integer getCreateBy() {
        return this.createBy;
    }

    @Nullable
    public final String getCreateDate() {
        return this.createDate;
    }

    @Nullable
    public final String getCycleName() {
        return this.cycleName;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final Integer getFirstCategory() {
        return this.firstCategory;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getIp() {
        return this.ip;
    }

    /**
     * This accessor is named like a boolean but returns a nullable Integer, so callers compare it
     * to a value instead of testing it as true or false.
     */
    @Nullable
    public final Integer isShow() {
        return this.isShow;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Double getOldPrice() {
        return this.oldPrice;
    }

    @Nullable
    public final String getPic() {
        return this.pic;
    }

    @Nullable
    public final Double getPrice() {
        return this.price;
    }

    @Nullable
    public final Integer getSchId() {
        return this.schId;
    }

    @Nullable
    public final Integer getSecondCategory() {
        return this.secondCategory;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    @Nullable
    public final Integer getSourceFlag() {
        return this.sourceFlag;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusList() {
        return this.statusList;
    }

    @Nullable
    public final Integer getStudyPlanResourceId() {
        return this.studyPlanResourceId;
    }

    @Nullable
    public final String getSummary() {
        return this.summary;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final Integer getUpdateBy() {
        return this.updateBy;
    }

    @Nullable
    public final String getUpdateDate() {
        return this.updateDate;
    }

    @Nullable
    public final Integer getWeight() {
        return this.weight;
    }

    @Nullable
    public final Integer getYear() {
        return this.year;
    }
}

package com.lorlanex.android.tiku.data.equitycard;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import qh.m_2;

@Keep
@StabilityInferred(parameters = 1)
public final class EquityCardGoodsDetailModel {
    /**
     * Stability flag for Compose. 0 marks the class as stable, which fits because every field is
     * final.
     */
    public static final int $stable = 0;
    @SerializedName("alias")
    @m_2
    private final String alias;
    @SerializedName("bigPic")
    @m_2
    private final String bigPic;
    @SerializedName("bigPic1")
    @m_2
    private final String bigPic1;
    @SerializedName("bigPic2")
    @m_2
    private final String bigPic2;
    @SerializedName("bigPic3")
    @m_2
    private final String bigPic3;
    /**
     * The key "bmutiSalable" is kept exactly as the server sends it. Renaming it would make the
     * field stay at its default.
     */
    @SerializedName("bmutiSalable")
    @m_2
    private final Integer bmutiSalable;
    @SerializedName("bookType")
    @m_2
    private final Integer bookType;
    @SerializedName("brand")
    @m_2
    private final Brand brand;
    @SerializedName("bsignProxyServiceGoods")
    @m_2
    private final Integer bsignProxyServiceGoods;
    @SerializedName("categoryId")
    @m_2
    private final Integer categoryId;
    @SerializedName("content")
    @m_2
    private final String content;
    @SerializedName("createBy")
    @m_2
    private final Integer createBy;
    @SerializedName("createDate")
    @m_2
    private final String createDate;
    @SerializedName("cycleName")
    @m_2
    private final String cycleName;
    @SerializedName("endTime")
    @m_2
    private final String endTime;
    @SerializedName("firstCategory")
    @m_2
    private final Integer firstCategory;
    /**
     * Unlike the other id-like fields, this one is a String, so compare it as text.
     */
    @SerializedName("id")
    @m_2
    private final String id;
    @SerializedName("ip")
    @m_2
    private final String ip;
    @SerializedName("isShow")
    @m_2
    private final Integer isShow;
    @SerializedName("name")
    @m_2
    private final String name;
    /**
     * Prices are boxed Doubles that default to 0.0. A JSON null replaces that default with null,
     * so check for null before unboxing.
     */
    @SerializedName("oldPrice")
    @m_2
    private final Double oldPrice;
    @SerializedName("pic")
    @m_2
    private final String pic;
    @SerializedName("price")
    @m_2
    private final Double price;
    @SerializedName("schId")
    @m_2
    private final Integer schId;
    @SerializedName("secondCategory")
    @m_2
    private final Integer secondCategory;
    @SerializedName("sort")
    @m_2
    private final Integer sort;
    @SerializedName("sourceFlag")
    @m_2
    private final Integer sourceFlag;
    @SerializedName("startTime")
    @m_2
    private final String startTime;
    @SerializedName("status")
    @m_2
    private final Integer status;
    @SerializedName("statusList")
    @m_2
    private final String statusList;
    @SerializedName("studyPlanResourceId")
    @m_2
    private final Integer studyPlanResourceId;
    @SerializedName("summary")
    @m_2
    private final String summary;
    @SerializedName("type")
    @m_2
    private final Integer type;
    @SerializedName("updateBy")
    @m_2
    private final Integer updateBy;
    @SerializedName("updateDate")
    @m_2
    private final String updateDate;
    @SerializedName("weight")
    @m_2
    private final Integer weight;
    @SerializedName("year")
    @m_2
    private final Integer year;

    /**
     * Gson calls this no-arg constructor before it applies the JSON. A key absent from the payload
     * keeps the "" or 0 default given here. A key sent as explicit null overwrites the default
     * with null.
     */
    public EquityCardGoodsDetailModel() {
        this.alias = "";
        this.bigPic = "";
        this.bigPic1 = "";
        this.bigPic2 = "";
        this.bigPic3 = "";
        this.bmutiSalable = 0;
        this.bookType = 0;
        // Brand starts as a non-null instance, so callers can read it without a null check unless
        // the JSON sets "brand" to null.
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

    @m_2
    public final String getAlias() {
        return this.alias;
    }

    @m_2
    public final String getBigPic() {
        return this.bigPic;
    }

    @m_2
    public final String getBigPic1() {
        return this.bigPic1;
    }

    @m_2
    public final String getBigPic2() {
        return this.bigPic2;
    }

    @m_2
    public final String getBigPic3() {
        return this.bigPic3;
    }

    @m_2
    public final Integer getBmutiSalable() {
        return this.bmutiSalable;
    }

    @m_2
    public final Integer getBookType() {
        return this.bookType;
    }

    @m_2
    public final Brand getBrand() {
        return this.brand;
    }

    @m_2
    public final Integer getBsignProxyServiceGoods() {
        return this.bsignProxyServiceGoods;
    }

    @m_2
    public final Integer getCategoryId() {
        return this.categoryId;
    }

    @m_2
    public final String getContent() {
        return this.content;
    }

    @m_2
    public final Integer getCreateBy() {
        return this.createBy;
    }

    @m_2
    public final String getCreateDate() {
        return this.createDate;
    }

    @m_2
    public final String getCycleName() {
        return this.cycleName;
    }

    @m_2
    public final String getEndTime() {
        return this.endTime;
    }

    @m_2
    public final Integer getFirstCategory() {
        return this.firstCategory;
    }

    @m_2
    public final String getId() {
        return this.id;
    }

    @m_2
    public final String getIp() {
        return this.ip;
    }

    /**
     * This getter has no "get" prefix and returns an Integer, not a boolean. Compare it
     * numerically; 0 is the default.
     */
    @m_2
    public final Integer isShow() {
        return this.isShow;
    }

    @m_2
    public final String getName() {
        return this.name;
    }

    @m_2
    public final Double getOldPrice() {
        return this.oldPrice;
    }

    @m_2
    public final String getPic() {
        return this.pic;
    }

    @m_2
    public final Double getPrice() {
        return this.price;
    }

    @m_2
    public final Integer getSchId() {
        return this.schId;
    }

    @m_2
    public final Integer getSecondCategory() {
        return this.secondCategory;
    }

    @m_2
    public final Integer getSort() {
        return this.sort;
    }

    @m_2
    public final Integer getSourceFlag() {
        return this.sourceFlag;
    }

    @m_2
    public final String getStartTime() {
        return this.startTime;
    }

    @m_2
    public final Integer getStatus() {
        return this.status;
    }

    @m_2
    public final String getStatusList() {
        return this.statusList;
    }

    @m_2
    public final Integer getStudyPlanResourceId() {
        return this.studyPlanResourceId;
    }

    @m_2
    public final String getSummary() {
        return this.summary;
    }

    @m_2
    public final Integer getType() {
        return this.type;
    }

    @m_2
    public final Integer getUpdateBy() {
        return this.updateBy;
    }

    @m_2
    public final String getUpdateDate() {
        return this.updateDate;
    }

    @m_2
    public final Integer getWeight() {
        return this.weight;
    }

    @m_2
    public final Integer getYear() {
        return this.year;
    }
}

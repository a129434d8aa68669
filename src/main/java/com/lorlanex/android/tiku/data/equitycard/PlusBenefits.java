package com.lorlanex.android.tiku.data.equitycard;

/**
 * One benefit of an equity card (its type is one of {@link PlusBenefitsType}); detail is the
 * address of its description, detailHtml that description once fetched. A card tier on sale
 * (an entry of the config list) names its goods.
 */
public class PlusBenefits {
    public int type;
    public String name;
    public String icon;
    public String detail;
    public String detailHtml;
    public EquityCardGoodsDetailModel goods;

    public String getDetail() {
        return detail;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

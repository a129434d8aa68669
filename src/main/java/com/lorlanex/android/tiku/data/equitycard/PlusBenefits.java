package com.lorlanex.android.tiku.data.equitycard;

/** One benefit of an equity card (its type is one of {@link PlusBenefitsType}). */
public class PlusBenefits {
    public int type;
    public String name;
    public String icon;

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

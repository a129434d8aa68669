package com.lorlanex.android.tiku.print;

import qh.l_2;

public final class PrintArgKeys {

    @l_2 private static final String techIdKey = "ARG_TECH_ID";
    @l_2 private static final String categoryIdKey = "ARG_CATEGORY_ID";
    @l_2 private static final String boxIdKey = "ARG_BOX_ID";
    @l_2 private static final String boxNameKey = "ARG_BOX_NAME";


}

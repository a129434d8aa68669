package com.lorlanex.android.tiku.ui.selectcategory.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CategoriesListRes extends BaseRes {
}

package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class EstimateCategoryListRes extends BaseRes {
}

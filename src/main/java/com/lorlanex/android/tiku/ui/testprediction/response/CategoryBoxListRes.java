package com.lorlanex.android.tiku.ui.testprediction.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CategoryBoxListRes extends BaseRes {
}

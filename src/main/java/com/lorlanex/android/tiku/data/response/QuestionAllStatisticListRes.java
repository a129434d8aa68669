package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionAllStatisticListRes extends BaseRes {
}

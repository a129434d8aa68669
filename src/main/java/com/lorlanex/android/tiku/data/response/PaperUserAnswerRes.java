package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class PaperUserAnswerRes extends BaseRes {
}

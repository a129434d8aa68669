package com.lorlanex.android.tiku.data.commitbug;

import com.lorlanex.android.platform.server.BaseRes;

public class RectifyQuestionStatusRes extends BaseRes {
}

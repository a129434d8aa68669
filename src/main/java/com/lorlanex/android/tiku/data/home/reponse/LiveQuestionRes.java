package com.lorlanex.android.tiku.data.home.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class LiveQuestionRes extends BaseRes {
}

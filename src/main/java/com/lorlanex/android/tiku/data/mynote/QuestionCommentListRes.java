package com.lorlanex.android.tiku.data.mynote;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionCommentListRes extends BaseRes {
}

package com.lorlanex.android.tiku.comment.detail.bean;

import com.lorlanex.android.platform.server.BaseRes;

public class CommentDetailRes extends BaseRes {
}

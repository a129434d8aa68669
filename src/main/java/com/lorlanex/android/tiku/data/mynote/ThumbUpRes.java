package com.lorlanex.android.tiku.data.mynote;

import com.lorlanex.android.platform.server.BaseRes;

/** The result of liking or unliking a comment. */
public class ThumbUpRes extends BaseRes {
    public ThumbUpBean data;

    public ThumbUpBean getData() {
        return data;
    }
}

package com.lorlanex.android.tiku.data.homework;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.wrapper.Homework;

public class HomeInfoRes extends BaseRes {

    /** The server's code for an exercise with no questions (shown as "暂无题目"). */
    public static final int CODE_NO_QUESTION = 40004;

    public Homework data;

    public boolean isHomeWorkListEmpty() {
        return mStatus != null && mStatus.code == CODE_NO_QUESTION;
    }
}

/*
 * Chapter list response that also treats status code 4004 as successful, guarding against a null
 * mStatus before reading the code.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.storage.bean.Chapter;

import java.util.List;

public class ChapterListRes extends BaseRes {
    public List<Chapter> data;

    @Override
    public boolean isSuccessful() {
        return super.isSuccessful() || (this.mStatus != null && this.mStatus.code == 4004);
    }
}

package com.lorlanex.android.studycenter.data.csprov7.chapterconsolidate;

import com.lorlanex.android.platform.server.BaseRes;

/** A chapter-consolidate paper made from an original paper. */
public class ChapterConsolidatePaperInfoRes extends BaseRes {
    public ChapterConsolidatePaperInfo data;

    public static class ChapterConsolidatePaperInfo {
        public Long chapterConsolidatePaperId;
    }
}

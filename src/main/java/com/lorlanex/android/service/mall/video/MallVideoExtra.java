/*
 * Carries the values the mall's video page is opened with as one Serializable object. Every field
 * is final and set once by the constructor, so a receiver reads them but cannot change them.
 */
package com.lorlanex.android.service.mall.video;

import java.io.Serializable;

/** What the mall's video page opens at: the video article, the exam and where it was opened from. */
public class MallVideoExtra implements Serializable {

    public final long articleId;
    public final int examId;
    public final String belongPage;
    public final String belongSeat;
    public final String seatNum;
    public final int secondCategoryId;
    public final long videoStartPlayPosition;
    public final int scene;

    /**
     * The arguments run in the same order as the fields; the three String arguments are stored as
     * given, null included.
     */
    public MallVideoExtra(long articleId, int examId, String belongPage, String belongSeat, String seatNum,
                          int secondCategoryId, long videoStartPlayPosition, int scene) {
        this.articleId = articleId;
        this.examId = examId;
        this.belongPage = belongPage;
        this.belongSeat = belongSeat;
        this.seatNum = seatNum;
        this.secondCategoryId = secondCategoryId;
        this.videoStartPlayPosition = videoStartPlayPosition;
        this.scene = scene;
    }
}

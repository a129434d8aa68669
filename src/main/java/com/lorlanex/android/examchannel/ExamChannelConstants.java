package com.lorlanex.android.examchannel;

/** Keys of an exam channel's views. */
public interface ExamChannelConstants {

    /** The keys a card keeps its values under (View.setTag(key, value)). */
    interface ViewTagKeys {
        /** The card's model (RecommendCardModel). */
        int cardModel = R.id.exam_channel_card_model;
    }
}

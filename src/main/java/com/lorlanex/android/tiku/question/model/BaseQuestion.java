package com.lorlanex.android.tiku.question.model;

import com.lorlanex.android.tiku.model.RichText;

import java.util.List;

/**
 * A question as the case answer page reads it: its id, sub-type, topics and analysis video, and the
 * video trial figures the page stores on it for its adapter.
 */
public abstract class BaseQuestion {

    private transient String videoTrialText;
    private transient Integer videoTrialRemainCount;

    /** The id, 0 when unknown. */
    public abstract long getSafeId();

    /** The kind of case question (0..2 answer by blanks and options): the bank serves none, so 0. */
    public int getSafeSubType() {
        return 0;
    }

    public abstract List<? extends BaseTopic> getTopics();

    /** The analysis video, or null. */
    public abstract RichText getVideo();

    public String getVideoTrialText() {
        return videoTrialText;
    }

    public void setVideoTrialText(String videoTrialText) {
        this.videoTrialText = videoTrialText;
    }

    public Integer getVideoTrialRemainCount() {
        return videoTrialRemainCount;
    }

    public void setVideoTrialRemainCount(Integer videoTrialRemainCount) {
        this.videoTrialRemainCount = videoTrialRemainCount;
    }
}

package com.zaltenex.edu.module.brushquestion;

import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionUserAnswerInfo;

import java.util.Collections;
import java.util.List;

/**
 * The in-class question task the room is running, as the room's signal tells it.
 */
public final class BrushQuestionInfoCache {
    private static final BrushQuestionInfoCache INSTANCE = new BrushQuestionInfoCache();

    private LiveRelateInfo liveRelateInfo;
    private BrushQuestionUserAnswerInfo userAnswerInfo;

    private BrushQuestionInfoCache() {
    }

    public static BrushQuestionInfoCache getInstance() {
        return INSTANCE;
    }

    /** The user's own place in the task's ranking, as last loaded; null before. */
    public BrushQuestionUserAnswerInfo getUserAnswerInfo() {
        return userAnswerInfo;
    }

    public void setUserAnswerInfo(BrushQuestionUserAnswerInfo userAnswerInfo) {
        this.userAnswerInfo = userAnswerInfo;
    }

    public LiveRelateInfo getLiveRelateInfo() {
        return liveRelateInfo;
    }

    public void setLiveRelateInfo(LiveRelateInfo liveRelateInfo) {
        this.liveRelateInfo = liveRelateInfo;
    }

    /** The room is running a question task (its chat and input take the task's look). */
    public boolean isBrushQuestionEnabled() {
        return liveRelateInfo != null;
    }

    public boolean isBrushing() {
        return isBrushQuestionEnabled();
    }

    public LiveRelateInfo getInfo() {
        return liveRelateInfo;
    }

    public static class LiveRelateInfo {
        private final long liveQuestionTaskId;

        public LiveRelateInfo(long liveQuestionTaskId) {
            this.liveQuestionTaskId = liveQuestionTaskId;
        }

        public long getLiveQuestionTaskId() {
            return liveQuestionTaskId;
        }

        /** The ready replies the task offers; the room's tasks here offer none. */
        public List<String> getQuickReplyList() {
            return Collections.emptyList();
        }
    }
}

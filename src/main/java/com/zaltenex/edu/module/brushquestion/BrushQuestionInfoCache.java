package com.zaltenex.edu.module.brushquestion;

/**
 * The in-class question task the room is running, as the room's signal tells it.
 */
public final class BrushQuestionInfoCache {
    private static final BrushQuestionInfoCache INSTANCE = new BrushQuestionInfoCache();

    private LiveRelateInfo liveRelateInfo;

    private BrushQuestionInfoCache() {
    }

    public static BrushQuestionInfoCache getInstance() {
        return INSTANCE;
    }

    public LiveRelateInfo getLiveRelateInfo() {
        return liveRelateInfo;
    }

    public void setLiveRelateInfo(LiveRelateInfo liveRelateInfo) {
        this.liveRelateInfo = liveRelateInfo;
    }

    public static class LiveRelateInfo {
        private final long liveQuestionTaskId;

        public LiveRelateInfo(long liveQuestionTaskId) {
            this.liveQuestionTaskId = liveQuestionTaskId;
        }

        public long getLiveQuestionTaskId() {
            return liveQuestionTaskId;
        }
    }
}

package com.lorlanex.android.examchannel.model;

import androidx.lifecycle.MutableLiveData;

/** Holds the exam channel of the current exam; null while none is loaded. */
public class ExamChannelManager {
    private static final ExamChannelManager INSTANCE = new ExamChannelManager();

    public final MutableLiveData<ExamChannelInfo> channelLiveData = new MutableLiveData<>();

    public static ExamChannelManager getInstance() {
        return INSTANCE;
    }

    public ExamChannelInfo getExamChannelInfo() {
        return channelLiveData.getValue();
    }
}

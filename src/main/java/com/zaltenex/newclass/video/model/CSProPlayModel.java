package com.zaltenex.newclass.video.model;

import java.util.ArrayList;
import java.util.List;

/** What a CSPro video page plays: the task's videos and the task now playing. */
public class CSProPlayModel {

    private final List<Object> videoList = new ArrayList<>();
    private Object curNodePlayTask;

    public CSProPlayModel(List<?> videoList, Object curNodePlayTask) {
        this.videoList.addAll(videoList);
        this.curNodePlayTask = curNodePlayTask;
    }

    public List<Object> getVideoList() {
        return videoList;
    }

    public Object getCurNodePlayTask() {
        return curNodePlayTask;
    }
}

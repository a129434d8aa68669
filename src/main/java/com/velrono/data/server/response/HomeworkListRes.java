package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.PaperContent;

import java.util.List;

/** Questions of a homework or paper; a paper also brings its type, answer time, video and ids. */
public class HomeworkListRes extends BaseRes {
    public List<Homework> data;
    public List<Long> ids;
    public int paperType;
    public int answerTime;
    public PaperContent.PaperVideo paperVideo;
}

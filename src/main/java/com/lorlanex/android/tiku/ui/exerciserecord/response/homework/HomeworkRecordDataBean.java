package com.lorlanex.android.tiku.ui.exerciserecord.response.homework;

import java.util.List;

/** A page of the user's exercise (homework) records. */
public class HomeworkRecordDataBean {
    public int total;
    public List<HomeworkRecordDataListBean> dataList;
}

package com.lorlanex.android.tiku.ui.exerciserecord.response.paper;

import java.util.List;

/** A page of the user's paper records. */
public class PaperRecordDataBean {
    public List<PaperRecordDataListBean> dataList;
}

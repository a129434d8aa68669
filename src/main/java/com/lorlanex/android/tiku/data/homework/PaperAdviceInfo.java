package com.lorlanex.android.tiku.data.homework;

import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

/**
 * The server's advice on a finished paper or exercise, shown under its report.
 */
public class PaperAdviceInfo {
    /** The trial courses offered with the advice. */
    public List<GoodsGroupListBean> trialCourseList;
}

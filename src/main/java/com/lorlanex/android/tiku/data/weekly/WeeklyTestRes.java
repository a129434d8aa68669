package com.lorlanex.android.tiku.data.weekly;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.PaperInfo;

import java.util.List;

/** The exam's weekly test papers, those of the latest week first. */
public class WeeklyTestRes extends BaseRes {

    public List<PaperInfo> data;
}

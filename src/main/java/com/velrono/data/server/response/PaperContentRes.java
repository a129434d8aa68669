package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.PaperContent;

public class PaperContentRes extends BaseRes {
    public PaperContent data;
    /** What a kind of paper adds, e.g. the chapter-consolidate paper's info. */
    public Object extendInformation;
}

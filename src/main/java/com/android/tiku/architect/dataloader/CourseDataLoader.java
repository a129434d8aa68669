package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;

import java.util.Map;

/** The older screens' loader of a box's papers (the question bank's paper list). */
public class CourseDataLoader {

    private static final CourseDataLoader INSTANCE = new CourseDataLoader();

    public static CourseDataLoader getInstance() {
        return INSTANCE;
    }

    /** A page of the box's papers of a type: params token, boxId, paper_type, from, rows. */
    public void loadPaperList(Context context, Object environment, IBaseLoadHandler handler, Map<String, String> params) {
        CommonDataLoader.deliver(CommonDataLoader.api().getPaperList(params.get("token"), params.get("boxId"),
                params.get("paper_type"), params.get("from"), params.get("rows")), handler);
    }
}

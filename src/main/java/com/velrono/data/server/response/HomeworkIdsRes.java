package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.HashMap;
import java.util.List;

/** Homework question ids by lesson id. */
public class HomeworkIdsRes extends BaseRes {
    public HashMap<String, List<Long>> data;
}

package com.lorlanex.android.repository.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The reply of /course/searchCourseByName. */
public class AllCourseRes extends BaseRes {
}

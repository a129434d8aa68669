/*
 * Adds no fields to BaseRes; a reply read into it keeps only those.
 */
package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;

public class LiveClassCourseRes extends BaseRes {
}

/*
 * Exposes one LessonDetail only through the public data field, with no getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.LessonDetail;

public class LessonDetailRes extends BaseRes {
    public LessonDetail data;
}

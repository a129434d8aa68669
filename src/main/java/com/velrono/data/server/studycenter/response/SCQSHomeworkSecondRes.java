/*
 * Declares no fields; SecondDTO and its nested LessonBeanListDTO are both empty types.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCQSHomeworkSecondRes extends BaseRes {

    public static class SecondDTO {
        public static class LessonBeanListDTO {
        }
    }
}

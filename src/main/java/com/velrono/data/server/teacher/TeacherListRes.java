/*
 * Adds no members to BaseRes, so it carries only inherited state.
 */
package com.velrono.data.server.teacher;

import com.lorlanex.android.platform.server.BaseRes;

public class TeacherListRes extends BaseRes {
}

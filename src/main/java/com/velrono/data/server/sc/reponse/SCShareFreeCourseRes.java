/*
 * Adds no members to BaseRes, so it carries only inherited state.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCShareFreeCourseRes extends BaseRes {
}

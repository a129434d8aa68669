/*
 * Response that declares no fields beyond those BaseRes already carries.
 */
package com.lorlanex.android.tiku.data.dayexercise.response;

import com.lorlanex.android.platform.server.BaseRes;

public class UserClockInfoRes extends BaseRes {
}

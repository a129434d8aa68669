/*
 * Extends BaseRes without adding fields, so it exposes only BaseRes's own.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class UserIntroduceRankRes extends BaseRes {
}

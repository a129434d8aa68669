/*
 * Declares no members of its own; everything it holds comes from BaseRes.
 */
package com.velrono.data.server.benefit;

import com.lorlanex.android.platform.server.BaseRes;

public class BenefitEnterInfoRes extends BaseRes {
}

/*
 * Response type that adds no fields to those of BaseRes.
 */
package com.lorlanex.android.tiku.data.rank;

import com.lorlanex.android.platform.server.BaseRes;

public class UserRankInfoRes extends BaseRes {
}

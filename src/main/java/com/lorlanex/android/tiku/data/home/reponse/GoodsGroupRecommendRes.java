/*
 * Response type that declares no fields of its own beyond BaseRes.
 */
package com.lorlanex.android.tiku.data.home.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsGroupRecommendRes extends BaseRes {
}

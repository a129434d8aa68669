/*
 * A response that declares nothing itself; readers get only BaseRes's fields.
 */
package com.lorlanex.android.tiku.ui.home.index.response;

import com.lorlanex.android.platform.server.BaseRes;

public class TrainGoodsGroupIdRes extends BaseRes {
}

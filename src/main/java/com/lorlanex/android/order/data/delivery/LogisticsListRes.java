package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;

/** The answer of the logistics call of the same name; its data is read by the delivery screens (G10, open). */
public class LogisticsListRes extends BaseRes {
}

package com.lorlanex.android.tiku.data.weekly;

import com.lorlanex.android.platform.server.BaseRes;

public class WeeklyTestRes extends BaseRes {
}

package com.lorlanex.android.tiku.data.rank;

import com.lorlanex.android.platform.server.BaseRes;

public class RankListRes extends BaseRes {
}

package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.platform.server.BaseRes;

public class UserPkInfoRes extends BaseRes {
}

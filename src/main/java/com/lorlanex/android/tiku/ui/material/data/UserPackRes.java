package com.lorlanex.android.tiku.ui.material.data;

import com.lorlanex.android.platform.server.BaseRes;

public class UserPackRes extends BaseRes {
}

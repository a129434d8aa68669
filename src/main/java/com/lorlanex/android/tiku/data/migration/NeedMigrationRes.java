package com.lorlanex.android.tiku.data.migration;

import com.lorlanex.android.platform.server.BaseRes;

public class NeedMigrationRes extends BaseRes {
}

package com.lorlanex.android.tiku.data.migration;

import com.lorlanex.android.platform.server.BaseRes;

public class MigrationRes extends BaseRes {
}

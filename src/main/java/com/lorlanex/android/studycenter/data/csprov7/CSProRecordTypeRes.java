package com.lorlanex.android.studycenter.data.csprov7;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's kinds of the user's done records. */
public class CSProRecordTypeRes extends BaseRes {
}

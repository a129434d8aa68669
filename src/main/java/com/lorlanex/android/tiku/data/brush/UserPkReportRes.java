/*
 * A server response whose data holds one of the user's PK records.
 */
package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean;

public class UserPkReportRes extends BaseRes {

    public WelvoTraBean data;
}

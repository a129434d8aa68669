/*
 * A server response whose data holds the user's PK counts for a subject.
 */
package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.brush.entity.UserPkInfo;

public class UserPkInfoRes extends BaseRes {

    public UserPkInfo data;
}

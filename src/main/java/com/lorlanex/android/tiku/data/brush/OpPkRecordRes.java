/*
 * A server response whose data holds the matched opponent's PK record.
 */
package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;

public class OpPkRecordRes extends BaseRes {

    public OpPkAnswerInfo data;
}

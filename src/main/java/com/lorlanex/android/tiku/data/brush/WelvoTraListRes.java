/*
 * A server response whose data holds a page of PK records, also readable through getData.
 */
package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraInfo;

public class WelvoTraListRes extends BaseRes {

    public WelvoTraInfo data;

    public WelvoTraInfo getData() {
        return data;
    }
}

package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CheckPayRes extends BaseRes {
}

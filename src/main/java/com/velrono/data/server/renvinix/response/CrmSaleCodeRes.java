package com.velrono.data.server.renvinix.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CrmSaleCodeRes extends BaseRes {
}

package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class HBFQMoneyDescRes extends BaseRes {
}

package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;

import java.util.List;

/** One page of the user's orders. */
public class UserOrderBeanListRes extends BaseRes {
    public List<UserOrderBean> data;
}

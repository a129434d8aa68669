package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.UserInfoResBean;

/** The account service's reply with the user's profile. */
public class UserInfoBeanResponse extends UserBaseRes {

    public UserInfoResBean data;
}

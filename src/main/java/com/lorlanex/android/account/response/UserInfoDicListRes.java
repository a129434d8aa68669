package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.UserInfoDicListBean;

/** The account service's reply with the profile fields' choices. */
public class UserInfoDicListRes extends UserBaseRes {

    private UserInfoDicListBean data;

    public UserInfoDicListBean getData() {
        return data;
    }
}

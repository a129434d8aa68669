package com.lorlanex.android.account.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A page of the apps related to the account. */
public class HqRelationAppRes extends BaseRes {

    public List<HqRelationAppBean> data;
}

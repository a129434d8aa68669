package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A page of a discover article list. */
public class HomeDiscoverArticleResponse extends BaseRes {

    public List<HomeDiscoverArticleItemBean> data;
}

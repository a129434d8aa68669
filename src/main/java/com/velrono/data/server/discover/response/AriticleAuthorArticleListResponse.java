/*
 * Nests the articles one level down, in data.list, so a reader must check both data and list for
 * null.
 */
package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A page of an author's published articles. */
public class AriticleAuthorArticleListResponse extends BaseRes {

    public Data data;

    public static class Data {
        public List<HomeDiscoverArticleItemBean> list;
    }
}

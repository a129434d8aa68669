/*
 * A BaseRes response whose data field holds a list of ArticleInfo entries, returned by getData.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.ArticleInfo;

import java.util.List;

public class ArticleInfoRes extends BaseRes {
    public List<ArticleInfo> data;

    public List<ArticleInfo> getData() {
        return data;
    }
}

/*
 * Carries one ArticleInfo in data, which callers read directly; no getter.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.ArticleInfo;

public class ArticleDetailResponse extends BaseRes {

    public ArticleInfo data;
}

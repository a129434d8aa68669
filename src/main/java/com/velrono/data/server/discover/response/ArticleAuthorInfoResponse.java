/*
 * Carries one ArticleAuthor in data; getData returns that field as it is, null until set.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.ArticleAuthor;

public class ArticleAuthorInfoResponse extends BaseRes {

    public ArticleAuthor data;

    public ArticleAuthor getData() {
        return data;
    }
}

package com.velrono.data.server.discover.entity;

/** An article as a discover list holds it: a repost names its root article. */
public class HomeDiscoverArticleItemBean extends ArticleInfo {

    /** True when the list sent only the id; the card loads the article itself. */
    public boolean isSimpleIdInfo;
    public long rootId;
    public ArticleInfo rootParentArticle;

    public long getRootId() {
        return rootId;
    }

    public ArticleInfo getRootParentArticle() {
        return rootParentArticle;
    }
}

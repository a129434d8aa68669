/*
 * Binds a repost whose root is a featured Q&A: the base binding runs, then the root's title is
 * appended when the item has one.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;

/** A repost whose root is a 精选问答: the root article's title follows the repost's words. */
public class RootFaqArticleViewHolder extends BaseArticleViewHolder {

    public RootFaqArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(ArticleInfo articleInfo, int listType) {
        super.bindData(articleInfo, listType);
        // Items that are not HomeDiscoverArticleItemBean, or beans with no root, keep the base
        // title. With title "T" and root title "R", the row shows "T // R".
        ArticleInfo root = articleInfo instanceof HomeDiscoverArticleItemBean
                ? ((HomeDiscoverArticleItemBean) articleInfo).getRootParentArticle() : null;
        if (root != null) {
            titleView.setText(articleInfo.title + " // " + root.title);
        }
    }
}

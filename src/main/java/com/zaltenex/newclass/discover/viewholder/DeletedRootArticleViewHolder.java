/*
 * Shows a repost whose root article is gone by binding it as a plain article and then marking its
 * title.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;

/** A repost whose root article was deleted. */
public class DeletedRootArticleViewHolder extends BaseArticleViewHolder {

    public DeletedRootArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(ArticleInfo articleInfo, int listType) {
        // The base bind runs first, then the title is replaced: a title "T" becomes "T // 原内容已删除".
        super.bindData(articleInfo, listType);
        titleView.setText(articleInfo.title + " // 原内容已删除");
    }
}

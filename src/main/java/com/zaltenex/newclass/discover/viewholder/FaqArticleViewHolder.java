/*
 * A featured Q&A row; it binds and handles clicks exactly as BaseArticleViewHolder does.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

/** A row of a 精选问答. */
public class FaqArticleViewHolder extends BaseArticleViewHolder {

    public FaqArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}

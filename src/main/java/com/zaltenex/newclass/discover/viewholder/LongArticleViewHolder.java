/*
 * A long-post row; it binds and handles clicks exactly as BaseArticleViewHolder does.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

/** A row of a 长帖. */
public class LongArticleViewHolder extends BaseArticleViewHolder {

    public LongArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}

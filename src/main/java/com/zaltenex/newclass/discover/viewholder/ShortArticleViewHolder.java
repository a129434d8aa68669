/*
 * A short-post row; it binds and handles clicks exactly as BaseArticleViewHolder does.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

/** A row of a 短帖. */
public class ShortArticleViewHolder extends BaseArticleViewHolder {

    public ShortArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}

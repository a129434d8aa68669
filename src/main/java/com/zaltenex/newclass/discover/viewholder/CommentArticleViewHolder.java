/*
 * A study-note row; it binds and handles clicks exactly as BaseArticleViewHolder does.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

/** A row of a 学习笔记. */
public class CommentArticleViewHolder extends BaseArticleViewHolder {

    public CommentArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}

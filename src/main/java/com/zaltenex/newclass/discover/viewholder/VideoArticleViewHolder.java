/*
 * A video-post row; it binds and handles clicks exactly as BaseArticleViewHolder does.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;

/** A row of a 视频帖. */
public class VideoArticleViewHolder extends BaseArticleViewHolder {

    public VideoArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}

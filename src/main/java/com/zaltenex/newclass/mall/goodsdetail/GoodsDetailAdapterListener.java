package com.zaltenex.newclass.mall.goodsdetail;

/** What the goods detail's lists hand back to their page. */
public interface GoodsDetailAdapterListener {

    /** A tap on an evaluation's like. */
    interface ThumbUpListener {
        void thumbUp(long commentId, boolean isThumbUp);
    }

    /** A tap on a named item, e.g. a teacher: its name and id. */
    interface OnItemActionListener {
        void onItemAction(String name, long id);
    }
}

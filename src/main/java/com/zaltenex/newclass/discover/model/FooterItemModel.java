/*
 * Wraps an ArticleItem as a list model whose type is the discover_footer_item layout resource, so
 * that layout renders it.
 */
package com.zaltenex.newclass.discover.model;

import app.R;
import com.lorlanex.android.platform.model.ItemModel;

public class FooterItemModel extends ItemModel<ArticleItem> {
    public FooterItemModel(ArticleItem item) {
        super(item);
    }

    @Override
    public int type() {
        return R.layout.discover_footer_item;
    }
}

/*
 * Builds the dialog text as a header line followed by one line per goods, using the alias when it
 * is not empty and the name otherwise. An empty list leaves only the header.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.platform.widgets.CommonDialog;

import java.util.List;

/** Names the goods of the order that the member price applies to, one a line. */
public class MemberSalesDialog extends CommonDialog {

    public MemberSalesDialog(Context context, List<MemberSalesItem> items) {
        super(context);
        StringBuilder content = new StringBuilder("会员价适用商品：");
        for (MemberSalesItem item : items) {
            content.append('\n').append(TextUtils.isEmpty(item.alias) ? item.name : item.alias);
        }
        setContent(content);
        setRightButtonText("知道了");
    }

    public static class MemberSalesItem {
        public final int id;
        public final String name;
        public final String alias;

        public MemberSalesItem(int id, String name, String alias) {
            this.id = id;
            this.name = name;
            this.alias = alias;
        }
    }
}

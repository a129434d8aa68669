/*
 * Gives typed access to the goods_web layout. inflate builds the view tree and wraps its
 * LinearLayout root. The detail-page WebView is looked up once, so callers read webView instead of
 * searching by id.
 */
package com.zaltenex.newclass.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_web: the goods' detail page. */
public final class GoodsWebBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final WebView webView;

    private GoodsWebBinding(LinearLayout root) {
        this.rootView = root;
        // The lookup runs once, here. webView is null if the layout has no view with this id.
        webView = root.findViewById(R.id.web_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attachment happens through addView, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsWebBinding((LinearLayout) root);
    }
}

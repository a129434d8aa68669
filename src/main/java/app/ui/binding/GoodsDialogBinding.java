/*
 * Binds the root RelativeLayout of R.layout.lc_dialog_goods to its three children: a close image,
 * a GoodsWebView and a loading text. inflate creates the view tree and bind resolves the children
 * by ID, so getRoot and the three public fields are usable as soon as either call returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.widget.GoodsWebView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 风格适配；布局 R.layout.lc_dialog_goods
 */
public final class GoodsDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * id.lcDialogGoodsClose
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * id.lcDialogGoodsWebview
     */
    @NonNull
    public final GoodsWebView goodsWebView;

    /**
     * id.lcPLoadingView
     */
    @NonNull
    public final TextView loadingText;

    private GoodsDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView closeButton, @NonNull GoodsWebView goodsWebView, @NonNull TextView loadingText) {
        this.root = root;
        this.closeButton = closeButton;
        this.goodsWebView = goodsWebView;
        this.loadingText = loadingText;
    }

    /**
     * Checks the close button first, then the web view, then the loading text, and throws a
     * NullPointerException naming the first ID found to be null. rootView must itself be a
     * RelativeLayout for the cast at construction.
     */
    @NonNull
    public static GoodsDialogBinding bind(@NonNull View rootView) {
        String missingId;
        missingId:
        {
            missingId = "lcDialogGoodsClose";
            ImageView closeButton = rootView.findViewById(R.id.lcDialogGoodsClose);
            if (closeButton != null) {
                missingId = "lcDialogGoodsWebview";
                GoodsWebView goodsWebView = rootView.findViewById(R.id.lcDialogGoodsWebview);
                if (goodsWebView != null) {
                    missingId = "lcPLoadingView";
                    TextView loadingText = rootView.findViewById(R.id.lcPLoadingView);
                    if (loadingText != null) {
                        // Reached only after all three lookups have returned non-null views.
                        return new GoodsDialogBinding(
                                (RelativeLayout) rootView,
                                closeButton,
                                goodsWebView,
                                loadingText
                        );
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GoodsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself. parent, if given, only
        // supplies layout params until addView below attaches the root, which then requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.lc_dialog_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}

/*
 * Holds references to the fourteen child views of the share_menu layout, whose root is a
 * LinearLayout. Callers either use inflate, which creates the layout and passes its root to bind,
 * or call bind on a view they already have. bind finds each child by ID, throws a
 * NullPointerException naming the first one missing, and only then builds the binding. All fields
 * are final and set once, so the binding keeps pointing at the same views for as long as it lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ShareMenuBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout answerCardView;

    /**
     * Typed as a plain View, so bind accepts whatever view class the layout uses for this ID;
     * callers get only View methods without a cast.
     */
    @NonNull
    public final View consultationRedDot;

    @NonNull
    public final LinearLayout consultationView;

    @NonNull
    public final LinearLayout lcDlgToolbarClear;

    @NonNull
    public final LinearLayout lcDlgToolbarMoreFeedback;

    @NonNull
    public final LinearLayout lcDlgToolbarMoreRoot;

    @NonNull
    public final LinearLayout lcDlgToolbarMoreSignin;

    @NonNull
    public final LinearLayout lcDlgToolbarMoreTouping;

    @NonNull
    public final LinearLayout luckyBagView;

    @NonNull
    public final LinearLayout shareKeyView;

    @NonNull
    public final LinearLayout shareParentView;

    @NonNull
    public final LinearLayout shareWechatMomentsView;

    @NonNull
    public final LinearLayout shareWechatView;

    @NonNull
    public final TextView title;

    /**
     * Arguments arrive in bind's lookup order, which matches the parameter order here. Twelve of
     * the fourteen children are LinearLayouts, so a positional slip would compile and wire the
     * wrong view; keep the two lists aligned when adding or removing a view.
     */
    private ShareMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answerCardView,
            @NonNull View consultationRedDot, @NonNull LinearLayout consultationView,
            @NonNull LinearLayout lcDlgToolbarClear,
            @NonNull LinearLayout lcDlgToolbarMoreFeedback,
            @NonNull LinearLayout lcDlgToolbarMoreRoot,
            @NonNull LinearLayout lcDlgToolbarMoreSignin,
            @NonNull LinearLayout lcDlgToolbarMoreTouping, @NonNull LinearLayout luckyBagView,
            @NonNull LinearLayout shareKeyView, @NonNull LinearLayout shareParentView,
            @NonNull LinearLayout shareWechatMomentsView, @NonNull LinearLayout shareWechatView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.answerCardView = answerCardView;
        this.consultationRedDot = consultationRedDot;
        this.consultationView = consultationView;
        this.lcDlgToolbarClear = lcDlgToolbarClear;
        this.lcDlgToolbarMoreFeedback = lcDlgToolbarMoreFeedback;
        this.lcDlgToolbarMoreRoot = lcDlgToolbarMoreRoot;
        this.lcDlgToolbarMoreSignin = lcDlgToolbarMoreSignin;
        this.lcDlgToolbarMoreTouping = lcDlgToolbarMoreTouping;
        this.luckyBagView = luckyBagView;
        this.shareKeyView = shareKeyView;
        this.shareParentView = shareParentView;
        this.shareWechatMomentsView = shareWechatMomentsView;
        this.shareWechatView = shareWechatView;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent or attachment, so the root carries no layout params from a
     * container.
     */
    @NonNull
    public static ShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout's own root, which
        // bind needs to search and cast.
        View root = inflater.inflate(R.layout.share_menu, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the return value as the layout root. parent must be
            // non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareMenuBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw below. The return
        // inside is the only other way out, so bind either returns a complete binding or throws.
        missingId: {
            missingId = "answerCardView";
            LinearLayout answerCardView = rootView.findViewById(R.id.answerCardView);
            if (answerCardView == null) {
                break missingId;
            }

            missingId = "consultationRedDot";
            View consultationRedDot = rootView.findViewById(R.id.consultationRedDot);
            if (consultationRedDot == null) {
                break missingId;
            }

            missingId = "consultationView";
            LinearLayout consultationView = rootView.findViewById(R.id.consultationView);
            if (consultationView == null) {
                break missingId;
            }

            missingId = "lcDlgToolbarClear";
            LinearLayout lcDlgToolbarClear = rootView.findViewById(R.id.lcDlgToolbarClear);
            if (lcDlgToolbarClear == null) {
                break missingId;
            }

            missingId = "lcDlgToolbarMoreFeedback";
            LinearLayout lcDlgToolbarMoreFeedback = rootView.findViewById(R.id.lcDlgToolbarMoreFeedback);
            if (lcDlgToolbarMoreFeedback == null) {
                break missingId;
            }

            missingId = "lcDlgToolbarMoreRoot";
            LinearLayout lcDlgToolbarMoreRoot = rootView.findViewById(R.id.lcDlgToolbarMoreRoot);
            if (lcDlgToolbarMoreRoot == null) {
                break missingId;
            }

            missingId = "lcDlgToolbarMoreSignin";
            LinearLayout lcDlgToolbarMoreSignin = rootView.findViewById(R.id.lcDlgToolbarMoreSignin);
            if (lcDlgToolbarMoreSignin == null) {
                break missingId;
            }

            missingId = "lcDlgToolbarMoreTouping";
            LinearLayout lcDlgToolbarMoreTouping = rootView.findViewById(R.id.lcDlgToolbarMoreTouping);
            if (lcDlgToolbarMoreTouping == null) {
                break missingId;
            }

            missingId = "luckyBagView";
            LinearLayout luckyBagView = rootView.findViewById(R.id.luckyBagView);
            if (luckyBagView == null) {
                break missingId;
            }

            missingId = "shareKeyView";
            LinearLayout shareKeyView = rootView.findViewById(R.id.shareKeyView);
            if (shareKeyView == null) {
                break missingId;
            }

            missingId = "shareParentView";
            LinearLayout shareParentView = rootView.findViewById(R.id.shareParentView);
            if (shareParentView == null) {
                break missingId;
            }

            missingId = "shareWechatMomentsView";
            LinearLayout shareWechatMomentsView = rootView.findViewById(R.id.shareWechatMomentsView);
            if (shareWechatMomentsView == null) {
                break missingId;
            }

            missingId = "shareWechatView";
            LinearLayout shareWechatView = rootView.findViewById(R.id.shareWechatView);
            if (shareWechatView == null) {
                break missingId;
            }

            missingId = "title";
            // title is a generic ID name. If more than one view in the subtree carries it,
            // findViewById returns only one of them.
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, for instance
            // when bind is given the root of another layout.
            return new ShareMenuBinding((LinearLayout) rootView, answerCardView, consultationRedDot,
                    consultationView, lcDlgToolbarClear, lcDlgToolbarMoreFeedback,
                    lcDlgToolbarMoreRoot, lcDlgToolbarMoreSignin, lcDlgToolbarMoreTouping,
                    luckyBagView, shareKeyView, shareParentView, shareWechatMomentsView,
                    shareWechatView, title);
        }
        // Reached only through a break. The message names the first missing ID in lookup order,
        // for example "Missing required view with ID: luckyBagView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

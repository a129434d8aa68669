/*
 * Binds the lottery_result layout: a RelativeLayout root holding a title, a result section with
 * its text, a RecyclerView, and an empty-state group of icon, layout and text. inflate produces
 * the tree, and bind resolves the seven children by ID, returning a holder only when all are
 * present and throwing with the first missing ID otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LotteryResultBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * No visibility or content is set in this class; the holder only stores the views, so the
     * state of the empty and result groups comes from the layout file or from callers.
     */
    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout resultLayout;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView titleText;

    private LotteryResultBinding(@NonNull RelativeLayout root, @NonNull ImageView emptyIcon, @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout resultLayout, @NonNull TextView resultText, @NonNull TextView titleText) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; the explicit addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lottery_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryResultBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // The checks run in this fixed order, so with lcLotteryEmptyTv and lcLotteryResultTv both
        // absent, the error names lcLotteryEmptyTv.
        missingId: {
            missingId = "lcLotteryEmptyIv";
            ImageView emptyIcon = rootView.findViewById(R.id.lcLotteryEmptyIv);
            if (emptyIcon == null) {
                break missingId;
            }

            missingId = "lcLotteryEmptyLayout";
            RelativeLayout emptyLayout = rootView.findViewById(R.id.lcLotteryEmptyLayout);
            if (emptyLayout == null) {
                break missingId;
            }

            missingId = "lcLotteryEmptyTv";
            TextView emptyText = rootView.findViewById(R.id.lcLotteryEmptyTv);
            if (emptyText == null) {
                break missingId;
            }

            missingId = "lcLotteryRecyclerView";
            // No adapter is attached here; the RecyclerView shows no items until a caller gives it
            // one.
            RecyclerView recyclerView = rootView.findViewById(R.id.lcLotteryRecyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "lcLotteryResultLayout";
            RelativeLayout resultLayout = rootView.findViewById(R.id.lcLotteryResultLayout);
            if (resultLayout == null) {
                break missingId;
            }

            missingId = "lcLotteryResultTv";
            TextView resultText = rootView.findViewById(R.id.lcLotteryResultTv);
            if (resultText == null) {
                break missingId;
            }

            missingId = "lcLotteryTitleTv";
            // The lottery layout uses the same ID name, but this lookup searches only this tree,
            // so the two do not clash.
            TextView titleText = rootView.findViewById(R.id.lcLotteryTitleTv);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout to match the getRoot return type; a different
            // root type ends in a ClassCastException rather than the missing-ID error.
            return new LotteryResultBinding((RelativeLayout) rootView, emptyIcon, emptyLayout, emptyText, recyclerView, resultLayout, resultText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

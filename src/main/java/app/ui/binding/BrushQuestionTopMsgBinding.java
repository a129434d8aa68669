/*
 * Wraps an inflated brush_question_top_msg view tree, a RelativeLayout root with ten required
 * children, in one object of typed references. Both inflate overloads build the tree and pass its
 * root to bind. bind finds each child by ID and only then calls the private constructor, so every
 * public field is non-null for the life of the instance. Callers keep the binding and reach views
 * through its final fields, with getRoot giving the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.widget.MaxHeightScrollView;
import com.zaltenex.edu.component.message.widget.FadingEdgeRecyclerView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

import androidx.viewbinding.ViewBinding;

public final class BrushQuestionTopMsgBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows the interface's
     * View to RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field and topMsgMaxHeightView share a type and differ only by ID, as do the two
     * CardView and the two UrlClickableTextView fields, so a swapped ID in the layout would bind
     * without error to the wrong view.
     */
    @NonNull
    public final MaxHeightScrollView brushQuestionTopMsgMaxHeightView;

    @NonNull
    public final UrlClickableTextView lcBrushQuestionTopMsgTv;

    @NonNull
    public final CardView lcBrushQuestionTopMsgView;

    @NonNull
    public final LinearLayout lcPDiscussContent;

    @NonNull
    public final FadingEdgeRecyclerView lcPDiscussRecyclerview;

    @NonNull
    public final CanvasClipTextView lcPLoadingView;

    @NonNull
    public final CanvasClipTextView lcPNewMessageTv;

    @NonNull
    public final UrlClickableTextView lcTopMsgTv;

    @NonNull
    public final CardView lcTopMsgView;

    @NonNull
    public final MaxHeightScrollView topMsgMaxHeightView;

    /**
     * Private, so an instance comes only from bind, which has already checked every argument
     * against null.
     */
    private BrushQuestionTopMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull MaxHeightScrollView brushQuestionTopMsgMaxHeightView,
            @NonNull UrlClickableTextView lcBrushQuestionTopMsgTv,
            @NonNull CardView lcBrushQuestionTopMsgView, @NonNull LinearLayout lcPDiscussContent,
            @NonNull FadingEdgeRecyclerView lcPDiscussRecyclerview,
            @NonNull CanvasClipTextView lcPLoadingView, @NonNull CanvasClipTextView lcPNewMessageTv,
            @NonNull UrlClickableTextView lcTopMsgTv, @NonNull CardView lcTopMsgView,
            @NonNull MaxHeightScrollView topMsgMaxHeightView) {
        this.rootView = rootView;
        this.brushQuestionTopMsgMaxHeightView = brushQuestionTopMsgMaxHeightView;
        this.lcBrushQuestionTopMsgTv = lcBrushQuestionTopMsgTv;
        this.lcBrushQuestionTopMsgView = lcBrushQuestionTopMsgView;
        this.lcPDiscussContent = lcPDiscussContent;
        this.lcPDiscussRecyclerview = lcPDiscussRecyclerview;
        this.lcPLoadingView = lcPLoadingView;
        this.lcPNewMessageTv = lcPNewMessageTv;
        this.lcTopMsgTv = lcTopMsgTv;
        this.lcTopMsgView = lcTopMsgView;
        this.topMsgMaxHeightView = topMsgMaxHeightView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches rootView itself and all its descendants, so each child may sit at any
     * depth; if an ID occurs twice, the first match found is the one bound.
     */
    @NonNull
    public static BrushQuestionTopMsgBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one aborts with its name.
        String id;
        // The label lets any failed lookup skip the return and fall to the throw, and id is set
        // before each lookup. For example, if lcPDiscussContent is absent, four lookups succeed,
        // id becomes "lcPDiscussContent" and the message reads "Missing required view with ID:
        // lcPDiscussContent"; the other six lookups never run.
        missingId: {
            id = "brushQuestionTopMsgMaxHeightView";
            // findViewById is generic, so its result is cast to the declared type on assignment; a
            // view of another class under this ID throws ClassCastException instead of reaching
            // the null check.
            MaxHeightScrollView brushQuestionTopMsgMaxHeightView =
                    rootView.findViewById(R.id.brushQuestionTopMsgMaxHeightView);
            if (brushQuestionTopMsgMaxHeightView == null) {
                break missingId;
            }

            id = "lcBrushQuestionTopMsgTv";
            UrlClickableTextView lcBrushQuestionTopMsgTv = rootView.findViewById(R.id.lcBrushQuestionTopMsgTv);
            if (lcBrushQuestionTopMsgTv == null) {
                break missingId;
            }

            id = "lcBrushQuestionTopMsgView";
            CardView lcBrushQuestionTopMsgView = rootView.findViewById(R.id.lcBrushQuestionTopMsgView);
            if (lcBrushQuestionTopMsgView == null) {
                break missingId;
            }

            id = "lcPDiscussContent";
            LinearLayout lcPDiscussContent = rootView.findViewById(R.id.lcPDiscussContent);
            if (lcPDiscussContent == null) {
                break missingId;
            }

            id = "lcPDiscussRecyclerview";
            FadingEdgeRecyclerView lcPDiscussRecyclerview = rootView.findViewById(R.id.lcPDiscussRecyclerview);
            if (lcPDiscussRecyclerview == null) {
                break missingId;
            }

            id = "lcPLoadingView";
            CanvasClipTextView lcPLoadingView = rootView.findViewById(R.id.lcPLoadingView);
            if (lcPLoadingView == null) {
                break missingId;
            }

            id = "lcPNewMessageTv";
            CanvasClipTextView lcPNewMessageTv = rootView.findViewById(R.id.lcPNewMessageTv);
            if (lcPNewMessageTv == null) {
                break missingId;
            }

            id = "lcTopMsgTv";
            UrlClickableTextView lcTopMsgTv = rootView.findViewById(R.id.lcTopMsgTv);
            if (lcTopMsgTv == null) {
                break missingId;
            }

            id = "lcTopMsgView";
            CardView lcTopMsgView = rootView.findViewById(R.id.lcTopMsgView);
            if (lcTopMsgView == null) {
                break missingId;
            }

            id = "topMsgMaxHeightView";
            MaxHeightScrollView topMsgMaxHeightView = rootView.findViewById(R.id.topMsgMaxHeightView);
            if (topMsgMaxHeightView == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new BrushQuestionTopMsgBinding((RelativeLayout) rootView,
                    brushQuestionTopMsgMaxHeightView, lcBrushQuestionTopMsgTv,
                    lcBrushQuestionTopMsgView, lcPDiscussContent, lcPDiscussRecyclerview,
                    lcPLoadingView, lcPNewMessageTv, lcTopMsgTv, lcTopMsgView, topMsgMaxHeightView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @NonNull
    public static BrushQuestionTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrushQuestionTopMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params that fit it; false keeps inflate
        // from attaching and makes it return the inflated root, the view bind needs, instead of
        // parent.
        View root = inflater.inflate(R.layout.brush_question_top_msg, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException; the root joins parent before bind runs, so a missing child still
        // throws after it was added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

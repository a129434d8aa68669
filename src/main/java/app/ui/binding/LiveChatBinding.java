/*
 * Wraps an inflated live_chat view tree, a RelativeLayout root with twenty-three required
 * children, in one object of typed references. Either inflate overload builds the tree and hands
 * its root to bind. bind finds every child by ID and only then calls the private constructor, so
 * each public field is non-null for the life of the instance. Nothing here changes a view; callers
 * hold the binding and work through its final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.widget.MaxHeightScrollView;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;

import androidx.viewbinding.ViewBinding;

public final class LiveChatBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the interface's View return type
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView lcPBtnGoodsText;

    @NonNull
    public final ImageView lcPBtnTeacher;

    @NonNull
    public final ImageView lcPBtnVideo;

    @NonNull
    public final LinearLayout lcPDiscussContent;

    @NonNull
    public final LinearLayout lcPDiscussInput;

    @NonNull
    public final TextView lcPDiscussInputMsg;

    @NonNull
    public final ImageView lcPDiscussMsgIcon;

    @NonNull
    public final LinearLayout lcPDiscussMsgLayout;

    @NonNull
    public final MessageListView lcPDiscussRecyclerview;

    /**
     * Declared as plain View, so whatever widget class the layout puts under this ID is accepted
     * and only its absence fails bind; lcPNewMessageShadow works the same way.
     */
    @NonNull
    public final View lcPDiscussShadow;

    @NonNull
    public final ImageView lcPDiscussSmilingFace;

    @NonNull
    public final TextView lcPLoadingView;

    @NonNull
    public final ImageView lcPLogoView;

    @NonNull
    public final View lcPNewMessageShadow;

    @NonNull
    public final ImageView lcPNewMessageStrokeView;

    @NonNull
    public final TextView lcPNewMessageTv;

    @NonNull
    public final ImageView lcPShaeBtn;

    @NonNull
    public final ImageView lcTopMsgMoreIv;

    @NonNull
    public final UrlClickableTextView lcTopMsgTv;

    /**
     * Typed MaxHeightScrollView here, while BrushQuestionTopMsgBinding types the same ID name as
     * CardView; each binding searches only its own root, so the class must match the layout it is
     * bound to.
     */
    @NonNull
    public final MaxHeightScrollView lcTopMsgView;

    @NonNull
    public final ImageView lcTopYxMsgClose;

    @NonNull
    public final UrlClickableTextView lcTopYxMsgTv;

    @NonNull
    public final RelativeLayout lcTopYxMsgView;

    /**
     * Private, so instances come only from bind. Many parameters share a type, nine of them
     * ImageView, so the argument order in bind must match this list exactly; a swap still compiles
     * and binds a view to the wrong field.
     */
    private LiveChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView lcPBtnGoodsText,
            @NonNull ImageView lcPBtnTeacher, @NonNull ImageView lcPBtnVideo,
            @NonNull LinearLayout lcPDiscussContent, @NonNull LinearLayout lcPDiscussInput,
            @NonNull TextView lcPDiscussInputMsg, @NonNull ImageView lcPDiscussMsgIcon,
            @NonNull LinearLayout lcPDiscussMsgLayout, @NonNull MessageListView lcPDiscussRecyclerview,
            @NonNull View lcPDiscussShadow, @NonNull ImageView lcPDiscussSmilingFace,
            @NonNull TextView lcPLoadingView, @NonNull ImageView lcPLogoView,
            @NonNull View lcPNewMessageShadow, @NonNull ImageView lcPNewMessageStrokeView,
            @NonNull TextView lcPNewMessageTv, @NonNull ImageView lcPShaeBtn,
            @NonNull ImageView lcTopMsgMoreIv, @NonNull UrlClickableTextView lcTopMsgTv,
            @NonNull MaxHeightScrollView lcTopMsgView, @NonNull ImageView lcTopYxMsgClose,
            @NonNull UrlClickableTextView lcTopYxMsgTv, @NonNull RelativeLayout lcTopYxMsgView) {
        this.rootView = rootView;
        this.lcPBtnGoodsText = lcPBtnGoodsText;
        this.lcPBtnTeacher = lcPBtnTeacher;
        this.lcPBtnVideo = lcPBtnVideo;
        this.lcPDiscussContent = lcPDiscussContent;
        this.lcPDiscussInput = lcPDiscussInput;
        this.lcPDiscussInputMsg = lcPDiscussInputMsg;
        this.lcPDiscussMsgIcon = lcPDiscussMsgIcon;
        this.lcPDiscussMsgLayout = lcPDiscussMsgLayout;
        this.lcPDiscussRecyclerview = lcPDiscussRecyclerview;
        this.lcPDiscussShadow = lcPDiscussShadow;
        this.lcPDiscussSmilingFace = lcPDiscussSmilingFace;
        this.lcPLoadingView = lcPLoadingView;
        this.lcPLogoView = lcPLogoView;
        this.lcPNewMessageShadow = lcPNewMessageShadow;
        this.lcPNewMessageStrokeView = lcPNewMessageStrokeView;
        this.lcPNewMessageTv = lcPNewMessageTv;
        this.lcPShaeBtn = lcPShaeBtn;
        this.lcTopMsgMoreIv = lcTopMsgMoreIv;
        this.lcTopMsgTv = lcTopMsgTv;
        this.lcTopMsgView = lcTopMsgView;
        this.lcTopYxMsgClose = lcTopYxMsgClose;
        this.lcTopYxMsgTv = lcTopYxMsgTv;
        this.lcTopYxMsgView = lcTopYxMsgView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches rootView and every descendant, so each child may sit at any depth;
     * where an ID occurs more than once, the first match found is bound.
     */
    @NonNull
    public static LiveChatBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one aborts with its name.
        String id;
        // The label lets any failed lookup skip the return and fall to the throw, and id is
        // reassigned before each lookup. For example, if lcPLogoView is missing, twelve lookups
        // succeed, id becomes "lcPLogoView" and the message reads "Missing required view with ID:
        // lcPLogoView"; the last ten never run. Reordering the blocks changes which view is
        // reported when several are absent.
        missingId: {
            id = "lcPBtnGoodsText";
            // findViewById is generic, so the result is cast on assignment; a view of another
            // class under this ID throws ClassCastException before the null check, and that
            // exception carries no ID name.
            TextView lcPBtnGoodsText = rootView.findViewById(R.id.lcPBtnGoodsText);
            if (lcPBtnGoodsText == null) {
                break missingId;
            }

            id = "lcPBtnTeacher";
            ImageView lcPBtnTeacher = rootView.findViewById(R.id.lcPBtnTeacher);
            if (lcPBtnTeacher == null) {
                break missingId;
            }

            id = "lcPBtnVideo";
            ImageView lcPBtnVideo = rootView.findViewById(R.id.lcPBtnVideo);
            if (lcPBtnVideo == null) {
                break missingId;
            }

            id = "lcPDiscussContent";
            LinearLayout lcPDiscussContent = rootView.findViewById(R.id.lcPDiscussContent);
            if (lcPDiscussContent == null) {
                break missingId;
            }

            id = "lcPDiscussInput";
            LinearLayout lcPDiscussInput = rootView.findViewById(R.id.lcPDiscussInput);
            if (lcPDiscussInput == null) {
                break missingId;
            }

            id = "lcPDiscussInputMsg";
            TextView lcPDiscussInputMsg = rootView.findViewById(R.id.lcPDiscussInputMsg);
            if (lcPDiscussInputMsg == null) {
                break missingId;
            }

            id = "lcPDiscussMsgIcon";
            ImageView lcPDiscussMsgIcon = rootView.findViewById(R.id.lcPDiscussMsgIcon);
            if (lcPDiscussMsgIcon == null) {
                break missingId;
            }

            id = "lcPDiscussMsgLayout";
            LinearLayout lcPDiscussMsgLayout = rootView.findViewById(R.id.lcPDiscussMsgLayout);
            if (lcPDiscussMsgLayout == null) {
                break missingId;
            }

            id = "lcPDiscussRecyclerview";
            // MessageListView here, whereas BrushQuestionTopMsgBinding binds
            // lcPDiscussRecyclerview as FadingEdgeRecyclerView; the lookup only sees this layout's
            // tree, so only its class matters.
            MessageListView lcPDiscussRecyclerview = rootView.findViewById(R.id.lcPDiscussRecyclerview);
            if (lcPDiscussRecyclerview == null) {
                break missingId;
            }

            id = "lcPDiscussShadow";
            // Assigning to a plain View variable casts to nothing narrower, so this check can fail
            // only on absence, never on type.
            View lcPDiscussShadow = rootView.findViewById(R.id.lcPDiscussShadow);
            if (lcPDiscussShadow == null) {
                break missingId;
            }

            id = "lcPDiscussSmilingFace";
            ImageView lcPDiscussSmilingFace = rootView.findViewById(R.id.lcPDiscussSmilingFace);
            if (lcPDiscussSmilingFace == null) {
                break missingId;
            }

            id = "lcPLoadingView";
            TextView lcPLoadingView = rootView.findViewById(R.id.lcPLoadingView);
            if (lcPLoadingView == null) {
                break missingId;
            }

            id = "lcPLogoView";
            ImageView lcPLogoView = rootView.findViewById(R.id.lcPLogoView);
            if (lcPLogoView == null) {
                break missingId;
            }

            id = "lcPNewMessageShadow";
            View lcPNewMessageShadow = rootView.findViewById(R.id.lcPNewMessageShadow);
            if (lcPNewMessageShadow == null) {
                break missingId;
            }

            id = "lcPNewMessageStrokeView";
            ImageView lcPNewMessageStrokeView = rootView.findViewById(R.id.lcPNewMessageStrokeView);
            if (lcPNewMessageStrokeView == null) {
                break missingId;
            }

            id = "lcPNewMessageTv";
            TextView lcPNewMessageTv = rootView.findViewById(R.id.lcPNewMessageTv);
            if (lcPNewMessageTv == null) {
                break missingId;
            }

            id = "lcPShaeBtn";
            ImageView lcPShaeBtn = rootView.findViewById(R.id.lcPShaeBtn);
            if (lcPShaeBtn == null) {
                break missingId;
            }

            id = "lcTopMsgMoreIv";
            ImageView lcTopMsgMoreIv = rootView.findViewById(R.id.lcTopMsgMoreIv);
            if (lcTopMsgMoreIv == null) {
                break missingId;
            }

            id = "lcTopMsgTv";
            UrlClickableTextView lcTopMsgTv = rootView.findViewById(R.id.lcTopMsgTv);
            if (lcTopMsgTv == null) {
                break missingId;
            }

            id = "lcTopMsgView";
            MaxHeightScrollView lcTopMsgView = rootView.findViewById(R.id.lcTopMsgView);
            if (lcTopMsgView == null) {
                break missingId;
            }

            id = "lcTopYxMsgClose";
            ImageView lcTopYxMsgClose = rootView.findViewById(R.id.lcTopYxMsgClose);
            if (lcTopYxMsgClose == null) {
                break missingId;
            }

            id = "lcTopYxMsgTv";
            UrlClickableTextView lcTopYxMsgTv = rootView.findViewById(R.id.lcTopYxMsgTv);
            if (lcTopYxMsgTv == null) {
                break missingId;
            }

            id = "lcTopYxMsgView";
            RelativeLayout lcTopYxMsgView = rootView.findViewById(R.id.lcTopYxMsgView);
            if (lcTopYxMsgView == null) {
                break missingId;
            }

            // The root is cast only after all twenty-three children are found; a root of any other
            // class throws ClassCastException here, not the missing-view error below.
            return new LiveChatBinding((RelativeLayout) rootView, lcPBtnGoodsText, lcPBtnTeacher,
                    lcPBtnVideo, lcPDiscussContent, lcPDiscussInput, lcPDiscussInputMsg,
                    lcPDiscussMsgIcon, lcPDiscussMsgLayout, lcPDiscussRecyclerview,
                    lcPDiscussShadow, lcPDiscussSmilingFace, lcPLoadingView, lcPLogoView,
                    lcPNewMessageShadow, lcPNewMessageStrokeView, lcPNewMessageTv, lcPShaeBtn,
                    lcTopMsgMoreIv, lcTopMsgTv, lcTopMsgView, lcTopYxMsgClose, lcTopYxMsgTv,
                    lcTopYxMsgView);
        }
        // Reached only through a break, so a layout lacking any required child fails at bind time
        // instead of yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @NonNull
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent while keeping inflate
        // from attaching it, which also makes inflate return the inflated root, the view bind must
        // receive, rather than parent.
        View root = inflater.inflate(R.layout.live_chat, parent, false);
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true or
        // addView throws NullPointerException; the root joins parent before bind runs, so a failed
        // lookup throws with the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

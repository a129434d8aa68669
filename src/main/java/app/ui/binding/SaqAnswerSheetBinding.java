/*
 * Gives typed access to every view of the saq_answer_sheet layout, whose root is a RelativeLayout.
 * The inflate overloads inflate the layout and pass the root to bind, which looks up 35 children
 * by ID in declaration order. Each child is stored as a typed public field, except lcPMyRankItem,
 * which is wrapped in a RankItemBinding built from the included view. If any lookup returns null,
 * bind stops and throws an exception whose message names that ID. No listener, adapter or text is
 * set here, so all behaviour belongs to whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class SaqAnswerSheetBinding implements ViewBinding {
    /**
     * The sheet's root, returned by getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView_;
    @NonNull
    public final ImageView lcCloseIv;
    /**
     * Options A through F each follow the same three-view pattern: a Button, a LinearLayout and a
     * TextView, all named by letter. Code that handles the options by letter must touch all three
     * fields of the letter it handles.
     */
    @NonNull
    public final Button lcDialogSaqA;
    @NonNull
    public final LinearLayout lcDialogSaqALayout;
    @NonNull
    public final TextView lcDialogSaqATv;
    @NonNull
    public final Button lcDialogSaqB;
    @NonNull
    public final LinearLayout lcDialogSaqBLayout;
    @NonNull
    public final TextView lcDialogSaqBTv;
    @NonNull
    public final Button lcDialogSaqC;
    @NonNull
    public final LinearLayout lcDialogSaqCLayout;
    @NonNull
    public final TextView lcDialogSaqCTv;
    @NonNull
    public final Button lcDialogSaqD;
    @NonNull
    public final LinearLayout lcDialogSaqDLayout;
    @NonNull
    public final TextView lcDialogSaqDTv;
    @NonNull
    public final Button lcDialogSaqE;
    @NonNull
    public final LinearLayout lcDialogSaqELayout;
    @NonNull
    public final TextView lcDialogSaqETv;
    @NonNull
    public final Button lcDialogSaqF;
    @NonNull
    public final LinearLayout lcDialogSaqFLayout;
    @NonNull
    public final TextView lcDialogSaqFTv;
    /**
     * The only Button outside the lettered A–F groups.
     */
    @NonNull
    public final Button lcDialogSaqSubmit;
    @NonNull
    public final LinearLayout lcDlgQuestionAnswers;
    @NonNull
    public final TextView lcDlgQuestionEdit;
    @NonNull
    public final TextView lcDlgSaqMsg;
    @NonNull
    public final FrameLayout lcPContentView;
    @NonNull
    public final TextView lcPMyAnswerTv;
    /**
     * The only field that holds a binding rather than a view. Its views are reached through
     * RankItemBinding, and the view found under lcPMyRankItem is not kept as a separate field.
     */
    @NonNull
    public final RankItemBinding lcPMyRankItem;
    @NonNull
    public final TextView lcPOkcountTv;
    @NonNull
    public final LinearLayout lcPQuestionView;
    @NonNull
    public final LinearLayout lcPRankLayout;
    /**
     * Exposed as it is found; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView lcPRankRecyclerview;
    @NonNull
    public final TextView lcPRankingTv;
    /**
     * A NestedScrollView from androidx, whose type comes from the layout, like the other fields.
     */
    @NonNull
    public final NestedScrollView lcPRightAnswerScrollView;
    @NonNull
    public final TextView lcPRightAnswerTv;
    @NonNull
    public final FrameLayout lcPSubjectAnswerView;
    @NonNull
    public final TextView lcPUserAnswerTv;

    /**
     * Takes 36 arguments in the same order that bind passes them. Many of them share a type (for
     * example, the many TextViews), so swapping two arguments would still compile but would bind
     * the wrong fields.
     */
    private SaqAnswerSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lcCloseIv, @NonNull Button lcDialogSaqA, @NonNull LinearLayout lcDialogSaqALayout, @NonNull TextView lcDialogSaqATv, @NonNull Button lcDialogSaqB, @NonNull LinearLayout lcDialogSaqBLayout, @NonNull TextView lcDialogSaqBTv, @NonNull Button lcDialogSaqC, @NonNull LinearLayout lcDialogSaqCLayout, @NonNull TextView lcDialogSaqCTv, @NonNull Button lcDialogSaqD, @NonNull LinearLayout lcDialogSaqDLayout, @NonNull TextView lcDialogSaqDTv, @NonNull Button lcDialogSaqE, @NonNull LinearLayout lcDialogSaqELayout, @NonNull TextView lcDialogSaqETv, @NonNull Button lcDialogSaqF, @NonNull LinearLayout lcDialogSaqFLayout, @NonNull TextView lcDialogSaqFTv, @NonNull Button lcDialogSaqSubmit, @NonNull LinearLayout lcDlgQuestionAnswers, @NonNull TextView lcDlgQuestionEdit, @NonNull TextView lcDlgSaqMsg, @NonNull FrameLayout lcPContentView, @NonNull TextView lcPMyAnswerTv, @NonNull RankItemBinding lcPMyRankItem, @NonNull TextView lcPOkcountTv, @NonNull LinearLayout lcPQuestionView, @NonNull LinearLayout lcPRankLayout, @NonNull RecyclerView lcPRankRecyclerview, @NonNull TextView lcPRankingTv, @NonNull NestedScrollView lcPRightAnswerScrollView, @NonNull TextView lcPRightAnswerTv, @NonNull FrameLayout lcPSubjectAnswerView, @NonNull TextView lcPUserAnswerTv) {
        this.rootView_ = rootView;
        this.lcCloseIv = lcCloseIv;
        this.lcDialogSaqA = lcDialogSaqA;
        this.lcDialogSaqALayout = lcDialogSaqALayout;
        this.lcDialogSaqATv = lcDialogSaqATv;
        this.lcDialogSaqB = lcDialogSaqB;
        this.lcDialogSaqBLayout = lcDialogSaqBLayout;
        this.lcDialogSaqBTv = lcDialogSaqBTv;
        this.lcDialogSaqC = lcDialogSaqC;
        this.lcDialogSaqCLayout = lcDialogSaqCLayout;
        this.lcDialogSaqCTv = lcDialogSaqCTv;
        this.lcDialogSaqD = lcDialogSaqD;
        this.lcDialogSaqDLayout = lcDialogSaqDLayout;
        this.lcDialogSaqDTv = lcDialogSaqDTv;
        this.lcDialogSaqE = lcDialogSaqE;
        this.lcDialogSaqELayout = lcDialogSaqELayout;
        this.lcDialogSaqETv = lcDialogSaqETv;
        this.lcDialogSaqF = lcDialogSaqF;
        this.lcDialogSaqFLayout = lcDialogSaqFLayout;
        this.lcDialogSaqFTv = lcDialogSaqFTv;
        this.lcDialogSaqSubmit = lcDialogSaqSubmit;
        this.lcDlgQuestionAnswers = lcDlgQuestionAnswers;
        this.lcDlgQuestionEdit = lcDlgQuestionEdit;
        this.lcDlgSaqMsg = lcDlgSaqMsg;
        this.lcPContentView = lcPContentView;
        this.lcPMyAnswerTv = lcPMyAnswerTv;
        this.lcPMyRankItem = lcPMyRankItem;
        this.lcPOkcountTv = lcPOkcountTv;
        this.lcPQuestionView = lcPQuestionView;
        this.lcPRankLayout = lcPRankLayout;
        this.lcPRankRecyclerview = lcPRankRecyclerview;
        this.lcPRankingTv = lcPRankingTv;
        this.lcPRightAnswerScrollView = lcPRightAnswerScrollView;
        this.lcPRightAnswerTv = lcPRightAnswerTv;
        this.lcPSubjectAnswerView = lcPSubjectAnswerView;
        this.lcPUserAnswerTv = lcPUserAnswerTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static SaqAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the sheet standalone, with no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaqAnswerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the RelativeLayout root. A true
        // attachToParent relies on parent being non-null for addView.
        View root = inflater.inflate(R.layout.saq_answer_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaqAnswerSheetBinding bind(@NonNull View rootView) {
        String missingId;
        // Every lookup below shares this block: setting missingId and then breaking on null sends
        // control to the single throw at the end. This keeps the 35 checks flat instead of nested.
        missingId: {
            // The checks run in field declaration order, which fixes which ID is reported when
            // several are missing.
            missingId = "lcCloseIv";
            ImageView lcCloseIv = rootView.findViewById(R.id.lcCloseIv);
            if (lcCloseIv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqA";
            // findViewById searches rootView and its descendants. A view with this ID but of
            // another class causes a ClassCastException at the assignment, not the
            // NullPointerException below.
            Button lcDialogSaqA = rootView.findViewById(R.id.lcDialogSaqA);
            if (lcDialogSaqA == null) {
                break missingId;
            }

            missingId = "lcDialogSaqALayout";
            LinearLayout lcDialogSaqALayout = rootView.findViewById(R.id.lcDialogSaqALayout);
            if (lcDialogSaqALayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqATv";
            TextView lcDialogSaqATv = rootView.findViewById(R.id.lcDialogSaqATv);
            if (lcDialogSaqATv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqB";
            Button lcDialogSaqB = rootView.findViewById(R.id.lcDialogSaqB);
            if (lcDialogSaqB == null) {
                break missingId;
            }

            missingId = "lcDialogSaqBLayout";
            LinearLayout lcDialogSaqBLayout = rootView.findViewById(R.id.lcDialogSaqBLayout);
            if (lcDialogSaqBLayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqBTv";
            TextView lcDialogSaqBTv = rootView.findViewById(R.id.lcDialogSaqBTv);
            if (lcDialogSaqBTv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqC";
            Button lcDialogSaqC = rootView.findViewById(R.id.lcDialogSaqC);
            if (lcDialogSaqC == null) {
                break missingId;
            }

            missingId = "lcDialogSaqCLayout";
            LinearLayout lcDialogSaqCLayout = rootView.findViewById(R.id.lcDialogSaqCLayout);
            if (lcDialogSaqCLayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqCTv";
            TextView lcDialogSaqCTv = rootView.findViewById(R.id.lcDialogSaqCTv);
            if (lcDialogSaqCTv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqD";
            Button lcDialogSaqD = rootView.findViewById(R.id.lcDialogSaqD);
            if (lcDialogSaqD == null) {
                break missingId;
            }

            missingId = "lcDialogSaqDLayout";
            LinearLayout lcDialogSaqDLayout = rootView.findViewById(R.id.lcDialogSaqDLayout);
            if (lcDialogSaqDLayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqDTv";
            TextView lcDialogSaqDTv = rootView.findViewById(R.id.lcDialogSaqDTv);
            if (lcDialogSaqDTv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqE";
            Button lcDialogSaqE = rootView.findViewById(R.id.lcDialogSaqE);
            if (lcDialogSaqE == null) {
                break missingId;
            }

            missingId = "lcDialogSaqELayout";
            LinearLayout lcDialogSaqELayout = rootView.findViewById(R.id.lcDialogSaqELayout);
            if (lcDialogSaqELayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqETv";
            TextView lcDialogSaqETv = rootView.findViewById(R.id.lcDialogSaqETv);
            if (lcDialogSaqETv == null) {
                break missingId;
            }

            missingId = "lcDialogSaqF";
            Button lcDialogSaqF = rootView.findViewById(R.id.lcDialogSaqF);
            if (lcDialogSaqF == null) {
                break missingId;
            }

            missingId = "lcDialogSaqFLayout";
            LinearLayout lcDialogSaqFLayout = rootView.findViewById(R.id.lcDialogSaqFLayout);
            if (lcDialogSaqFLayout == null) {
                break missingId;
            }

            missingId = "lcDialogSaqFTv";
            TextView lcDialogSaqFTv = rootView.findViewById(R.id.lcDialogSaqFTv);
            if (lcDialogSaqFTv == null) {
                break missingId;
            }

            // Only reached after all eighteen lettered option views have been found.
            missingId = "lcDialogSaqSubmit";
            Button lcDialogSaqSubmit = rootView.findViewById(R.id.lcDialogSaqSubmit);
            if (lcDialogSaqSubmit == null) {
                break missingId;
            }

            missingId = "lcDlgQuestionAnswers";
            LinearLayout lcDlgQuestionAnswers = rootView.findViewById(R.id.lcDlgQuestionAnswers);
            if (lcDlgQuestionAnswers == null) {
                break missingId;
            }

            missingId = "lcDlgQuestionEdit";
            TextView lcDlgQuestionEdit = rootView.findViewById(R.id.lcDlgQuestionEdit);
            if (lcDlgQuestionEdit == null) {
                break missingId;
            }

            missingId = "lcDlgSaqMsg";
            TextView lcDlgSaqMsg = rootView.findViewById(R.id.lcDlgSaqMsg);
            if (lcDlgSaqMsg == null) {
                break missingId;
            }

            // lcPContentView and lcPSubjectAnswerView are both FrameLayouts, so their order
            // matters in the constructor call.
            missingId = "lcPContentView";
            FrameLayout lcPContentView = rootView.findViewById(R.id.lcPContentView);
            if (lcPContentView == null) {
                break missingId;
            }

            missingId = "lcPMyAnswerTv";
            TextView lcPMyAnswerTv = rootView.findViewById(R.id.lcPMyAnswerTv);
            if (lcPMyAnswerTv == null) {
                break missingId;
            }

            missingId = "lcPMyRankItem";
            // The view is fetched as a plain View because its concrete type is decided by the
            // included layout, and only its presence is checked here.
            View lcPMyRankItem = rootView.findViewById(R.id.lcPMyRankItem);
            if (lcPMyRankItem == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups. If a later ID is missing, this RankItemBinding is discarded along with the
            // exception.
            RankItemBinding binding_lcPMyRankItem = RankItemBinding.bind(lcPMyRankItem);

            // The lookups continue after the nested binding in the same pattern, so a missing
            // lcPOkcountTv still reports its own ID.
            missingId = "lcPOkcountTv";
            TextView lcPOkcountTv = rootView.findViewById(R.id.lcPOkcountTv);
            if (lcPOkcountTv == null) {
                break missingId;
            }

            missingId = "lcPQuestionView";
            LinearLayout lcPQuestionView = rootView.findViewById(R.id.lcPQuestionView);
            if (lcPQuestionView == null) {
                break missingId;
            }

            missingId = "lcPRankLayout";
            LinearLayout lcPRankLayout = rootView.findViewById(R.id.lcPRankLayout);
            if (lcPRankLayout == null) {
                break missingId;
            }

            missingId = "lcPRankRecyclerview";
            // Both this and the scroll view below are androidx widgets, found the same way as the
            // framework views.
            RecyclerView lcPRankRecyclerview = rootView.findViewById(R.id.lcPRankRecyclerview);
            if (lcPRankRecyclerview == null) {
                break missingId;
            }

            missingId = "lcPRankingTv";
            TextView lcPRankingTv = rootView.findViewById(R.id.lcPRankingTv);
            if (lcPRankingTv == null) {
                break missingId;
            }

            missingId = "lcPRightAnswerScrollView";
            NestedScrollView lcPRightAnswerScrollView = rootView.findViewById(R.id.lcPRightAnswerScrollView);
            if (lcPRightAnswerScrollView == null) {
                break missingId;
            }

            missingId = "lcPRightAnswerTv";
            TextView lcPRightAnswerTv = rootView.findViewById(R.id.lcPRightAnswerTv);
            if (lcPRightAnswerTv == null) {
                break missingId;
            }

            missingId = "lcPSubjectAnswerView";
            FrameLayout lcPSubjectAnswerView = rootView.findViewById(R.id.lcPSubjectAnswerView);
            if (lcPSubjectAnswerView == null) {
                break missingId;
            }

            // This is the last check; once it passes, every field of the binding has a non-null
            // value.
            missingId = "lcPUserAnswerTv";
            TextView lcPUserAnswerTv = rootView.findViewById(R.id.lcPUserAnswerTv);
            if (lcPUserAnswerTv == null) {
                break missingId;
            }

            // The root cast assumes bind was given the saq_answer_sheet root; any other class
            // throws ClassCastException. binding_lcPMyRankItem goes in the slot for lcPMyRankItem,
            // between lcPMyAnswerTv and lcPOkcountTv.
            return new SaqAnswerSheetBinding((RelativeLayout) rootView, lcCloseIv, lcDialogSaqA, lcDialogSaqALayout, lcDialogSaqATv, lcDialogSaqB, lcDialogSaqBLayout, lcDialogSaqBTv, lcDialogSaqC, lcDialogSaqCLayout, lcDialogSaqCTv, lcDialogSaqD, lcDialogSaqDLayout, lcDialogSaqDTv, lcDialogSaqE, lcDialogSaqELayout, lcDialogSaqETv, lcDialogSaqF, lcDialogSaqFLayout, lcDialogSaqFTv, lcDialogSaqSubmit, lcDlgQuestionAnswers, lcDlgQuestionEdit, lcDlgSaqMsg, lcPContentView, lcPMyAnswerTv, binding_lcPMyRankItem, lcPOkcountTv, lcPQuestionView, lcPRankLayout, lcPRankRecyclerview, lcPRankingTv, lcPRightAnswerScrollView, lcPRightAnswerTv, lcPSubjectAnswerView, lcPUserAnswerTv);
        }
        // Reached only through a break. For example, a layout lacking lcPRankRecyclerview produces
        // "Missing required view with ID: lcPRankRecyclerview", even if later IDs are also
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

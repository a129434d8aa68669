/*
 * Gives typed access to the views of the question_dialog layout. Its RelativeLayout root contains
 * a close icon, six Buttons lettered A to F, a submit Button, an EditText with a count label,
 * several title and text views, two NestedScrollViews, and a rank area with a RecyclerView and an
 * included rank item. A binding comes from either inflate method or from bind on a root that is
 * already inflated. bind looks up all child views in one fixed order and builds the instance only
 * if every one is present; otherwise it throws, naming the first missing id. The included rank
 * item is kept as its own RankItemBinding, not as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class QuestionDialogBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, reached through getRoot. It is not the same view as
   * bottomLayout, which is found under a child id that is also spelled rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout found by id; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The six lettered buttons are looked up under ids ending in Layout but are typed as Button; if
   * the layout gives those ids any other view class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button saqButtonA;

  @NonNull
  public final Button saqButtonB;

  @NonNull
  public final Button saqButtonC;

  @NonNull
  public final Button saqButtonD;

  @NonNull
  public final Button saqButtonE;

  @NonNull
  public final Button saqButtonF;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView editCountText;

  @NonNull
  public final EditText questionEdit;

  @NonNull
  public final TextView saqMessageText;

  @NonNull
  public final NestedScrollView selectQuestionScroll;

  @NonNull
  public final TextView selectTitleText;

  @NonNull
  public final TextView statTitleText;

  @NonNull
  public final TextView statText;

  @NonNull
  public final TextView subjectTitleText;

  /**
   * Holds a nested binding, not a View: bind passes the view found under lcPMyRankItem to
   * RankItemBinding.bind and keeps the result.
   */
  @NonNull
  public final RankItemBinding includedRankPanel;

  @NonNull
  public final TextView okCountText;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final TextView rankTitleText;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final NestedScrollView rightAnswerScroll;

  @NonNull
  public final TextView rightAnswerText;

  @NonNull
  public final LinearLayout subjectAnswerLayout;

  @NonNull
  public final LinearLayout subjectAnswerView;

  @NonNull
  public final TextView rankText;

  /**
   * Found under the id spelled rootView, which names a LinearLayout inside the dialog, not the
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Only bind calls this, and only after all twenty-nine child lookups have succeeded, so every
   * field is non-null from construction on.
   */
  private QuestionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull ImageView closeIcon,
      @NonNull Button saqButtonA, @NonNull Button saqButtonB, @NonNull Button saqButtonC,
      @NonNull Button saqButtonD, @NonNull Button saqButtonE, @NonNull Button saqButtonF,
      @NonNull Button submitButton, @NonNull TextView editCountText,
      @NonNull EditText questionEdit, @NonNull TextView saqMessageText,
      @NonNull NestedScrollView selectQuestionScroll, @NonNull TextView selectTitleText,
      @NonNull TextView statTitleText, @NonNull TextView statText,
      @NonNull TextView subjectTitleText, @NonNull RankItemBinding includedRankPanel,
      @NonNull TextView okCountText, @NonNull LinearLayout rankLayout,
      @NonNull RecyclerView rankRecycler, @NonNull TextView rankTitleText,
      @NonNull TextView rankingText, @NonNull NestedScrollView rightAnswerScroll,
      @NonNull TextView rightAnswerText, @NonNull LinearLayout subjectAnswerLayout,
      @NonNull LinearLayout subjectAnswerView, @NonNull TextView rankText,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.closeIcon = closeIcon;
    this.saqButtonA = saqButtonA;
    this.saqButtonB = saqButtonB;
    this.saqButtonC = saqButtonC;
    this.saqButtonD = saqButtonD;
    this.saqButtonE = saqButtonE;
    this.saqButtonF = saqButtonF;
    this.submitButton = submitButton;
    this.editCountText = editCountText;
    this.questionEdit = questionEdit;
    this.saqMessageText = saqMessageText;
    this.selectQuestionScroll = selectQuestionScroll;
    this.selectTitleText = selectTitleText;
    this.statTitleText = statTitleText;
    this.statText = statText;
    this.subjectTitleText = subjectTitleText;
    this.includedRankPanel = includedRankPanel;
    this.okCountText = okCountText;
    this.rankLayout = rankLayout;
    this.rankRecycler = rankRecycler;
    this.rankTitleText = rankTitleText;
    this.rankingText = rankingText;
    this.rightAnswerScroll = rightAnswerScroll;
    this.rightAnswerText = rightAnswerText;
    this.subjectAnswerLayout = subjectAnswerLayout;
    this.subjectAnswerView = subjectAnswerView;
    this.rankText = rankText;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the addView call below,
    // never to the inflater.
    View root = inflater.inflate(com.zaltenex.edu.R.layout.question_dialog, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDialogBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, for the error message.
    String missingId;
    // A failed lookup breaks to the throw after this block, so the message names only the first
    // missing id in lookup order. For example, a layout lacking both lcDlgStatTv and lcRankTv
    // reports lcDlgStatTv, since it is checked earlier and nothing after it is tried.
    missingId: {
      missingId = "dialogView";
      RelativeLayout dialogView = rootView.findViewById(com.zaltenex.edu.R.id.dialogView);
      if (dialogView == null) {
        break missingId;
      }

      missingId = "lcCloseIv";
      ImageView closeIcon = rootView.findViewById(com.zaltenex.edu.R.id.lcCloseIv);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "lcDialogSaqALayout";
      Button saqButtonA = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqALayout);
      if (saqButtonA == null) {
        break missingId;
      }

      missingId = "lcDialogSaqBLayout";
      Button saqButtonB = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqBLayout);
      if (saqButtonB == null) {
        break missingId;
      }

      missingId = "lcDialogSaqCLayout";
      Button saqButtonC = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqCLayout);
      if (saqButtonC == null) {
        break missingId;
      }

      missingId = "lcDialogSaqDLayout";
      Button saqButtonD = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqDLayout);
      if (saqButtonD == null) {
        break missingId;
      }

      missingId = "lcDialogSaqELayout";
      Button saqButtonE = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqELayout);
      if (saqButtonE == null) {
        break missingId;
      }

      missingId = "lcDialogSaqFLayout";
      Button saqButtonF = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqFLayout);
      if (saqButtonF == null) {
        break missingId;
      }

      missingId = "lcDialogSaqSubmit";
      Button submitButton = rootView.findViewById(com.zaltenex.edu.R.id.lcDialogSaqSubmit);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "lcDlgEditCountTv";
      TextView editCountText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgEditCountTv);
      if (editCountText == null) {
        break missingId;
      }

      missingId = "lcDlgQuestionEdit";
      EditText questionEdit = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgQuestionEdit);
      if (questionEdit == null) {
        break missingId;
      }

      missingId = "lcDlgSaqMsg";
      TextView saqMessageText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgSaqMsg);
      if (saqMessageText == null) {
        break missingId;
      }

      missingId = "lcDlgSelectQuestionView";
      NestedScrollView selectQuestionScroll =
          rootView.findViewById(com.zaltenex.edu.R.id.lcDlgSelectQuestionView);
      if (selectQuestionScroll == null) {
        break missingId;
      }

      missingId = "lcDlgSelectTitleTv";
      TextView selectTitleText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgSelectTitleTv);
      if (selectTitleText == null) {
        break missingId;
      }

      missingId = "lcDlgStatTitleTv";
      TextView statTitleText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgStatTitleTv);
      if (statTitleText == null) {
        break missingId;
      }

      missingId = "lcDlgStatTv";
      TextView statText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgStatTv);
      if (statText == null) {
        break missingId;
      }

      missingId = "lcDlgSubjectTitleTv";
      TextView subjectTitleText = rootView.findViewById(com.zaltenex.edu.R.id.lcDlgSubjectTitleTv);
      if (subjectTitleText == null) {
        break missingId;
      }

      missingId = "lcPMyRankItem";
      View includedRankPanel = rootView.findViewById(com.zaltenex.edu.R.id.lcPMyRankItem);
      if (includedRankPanel == null) {
        break missingId;
      }
      // RankItemBinding.bind runs here, before the remaining lookups, so anything it throws
      // surfaces before any later id of this layout is checked.
      RankItemBinding binding_includedRankPanel = RankItemBinding.bind(includedRankPanel);

      missingId = "lcPOkcountTv";
      TextView okCountText = rootView.findViewById(com.zaltenex.edu.R.id.lcPOkcountTv);
      if (okCountText == null) {
        break missingId;
      }

      missingId = "lcPRankLayout";
      LinearLayout rankLayout = rootView.findViewById(com.zaltenex.edu.R.id.lcPRankLayout);
      if (rankLayout == null) {
        break missingId;
      }

      missingId = "lcPRankRecyclerview";
      RecyclerView rankRecycler = rootView.findViewById(com.zaltenex.edu.R.id.lcPRankRecyclerview);
      if (rankRecycler == null) {
        break missingId;
      }

      missingId = "lcPRankTitleTv";
      TextView rankTitleText = rootView.findViewById(com.zaltenex.edu.R.id.lcPRankTitleTv);
      if (rankTitleText == null) {
        break missingId;
      }

      missingId = "lcPRankingTv";
      TextView rankingText = rootView.findViewById(com.zaltenex.edu.R.id.lcPRankingTv);
      if (rankingText == null) {
        break missingId;
      }

      missingId = "lcPRightAnswerScrollView";
      NestedScrollView rightAnswerScroll =
          rootView.findViewById(com.zaltenex.edu.R.id.lcPRightAnswerScrollView);
      if (rightAnswerScroll == null) {
        break missingId;
      }

      missingId = "lcPRightAnswerTv";
      TextView rightAnswerText = rootView.findViewById(com.zaltenex.edu.R.id.lcPRightAnswerTv);
      if (rightAnswerText == null) {
        break missingId;
      }

      missingId = "lcPSubjectAnswerContentLayout";
      LinearLayout subjectAnswerLayout =
          rootView.findViewById(com.zaltenex.edu.R.id.lcPSubjectAnswerContentLayout);
      if (subjectAnswerLayout == null) {
        break missingId;
      }

      missingId = "lcPSubjectAnswerView";
      LinearLayout subjectAnswerView =
          rootView.findViewById(com.zaltenex.edu.R.id.lcPSubjectAnswerView);
      if (subjectAnswerView == null) {
        break missingId;
      }

      missingId = "lcRankTv";
      TextView rankText = rootView.findViewById(com.zaltenex.edu.R.id.lcRankTv);
      if (rankText == null) {
        break missingId;
      }

      // Last lookup; the return below is reached only when every child reference, including the
      // nested rank binding, is non-null.
      missingId = "rootView";
      LinearLayout bottomLayout = rootView.findViewById(com.zaltenex.edu.R.id.rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type (the TextViews, the seven Buttons, the LinearLayouts), so a swap
      // would still compile but would bind the wrong view to a field. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new QuestionDialogBinding((RelativeLayout) rootView, dialogView, closeIcon, saqButtonA,
          saqButtonB, saqButtonC, saqButtonD, saqButtonE, saqButtonF, submitButton, editCountText,
          questionEdit, saqMessageText, selectQuestionScroll, selectTitleText, statTitleText,
          statText, subjectTitleText, binding_includedRankPanel, okCountText, rankLayout,
          rankRecycler, rankTitleText, rankingText, rightAnswerScroll, rightAnswerText,
          subjectAnswerLayout, subjectAnswerView, rankText, bottomLayout);
    }
    // Reached only through a break out of the labeled block, with missingId set to the id whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

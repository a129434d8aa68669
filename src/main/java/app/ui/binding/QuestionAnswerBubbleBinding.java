/*
 * Binds the question_answer_bubble layout, rooted at a ConstraintLayout, to twenty-seven typed
 * final fields. These cover stock widgets, ConstraintLayout helpers and custom views from other
 * packages. The two inflate overloads create the tree and pass its root to bind. bind resolves
 * every child by ID in declaration order and either throws a NullPointerException naming the first
 * missing ID or builds the binding. Every lookup is required, so any resource variant of this
 * layout, such as a size- or orientation-qualified file, must contain all twenty-seven IDs or bind
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.zaltenex.edu.module.brushquestion.answer.GradientBackgroundView;
import com.zaltenex.edu.module.discuss.view.DiscussViewV2;
import com.zaltenex.edu.module.floatparentlayout.widget.NoticeView;
import com.zaltenex.edu.module.gesture.view.GestureViewV2;
import com.zaltenex.edu.module.livepreview.LivePreviewEntranceView;
import com.zaltenex.ghost.widget.ShapeLinearLayout;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipFrame;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

import androidx.viewbinding.ViewBinding;

public final class QuestionAnswerBubbleBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its type narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper but still a View with an ID, so it is found and
   * null-checked like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final UrlClickableTextView bubbleContent;

  @NonNull
  public final CircleImageView bubbleUserAvatar;

  @NonNull
  public final DiscussViewV2 discussView;

  /**
   * Declared as plain View, so any widget class carrying this ID satisfies bind; only absence
   * fails.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final GestureViewV2 gestureView;

  @NonNull
  public final CanvasClipConst goodsBuyBubble;

  @NonNull
  public final ImageView lcBtbClose;

  @NonNull
  public final CanvasClipFrame lcBuyBtn;

  /**
   * Space takes room in layout without drawing anything, yet it is still required: dropping it
   * from the XML makes bind throw.
   */
  @NonNull
  public final Space lcGuideActivity;

  @NonNull
  public final CanvasClipTextView lcLTitleOnlineCount;

  @NonNull
  public final TextView lcLuckyBadTv;

  @NonNull
  public final ImageView lcLuckyBagIv;

  @NonNull
  public final ImageView lcLuckyBagMaxView;

  @NonNull
  public final FrameLayout lcLuckyBagView;

  @NonNull
  public final NoticeView lcNoticeView;

  @NonNull
  public final CircleImageView lcTeacherAvatar;

  @NonNull
  public final ShapeLinearLayout lcTeacherLayout;

  @NonNull
  public final TextView lcTeacherName;

  @NonNull
  public final FrameLayout lcWxZhujiao;

  @NonNull
  public final LivePreviewEntranceView livePreviewEntranceView;

  /**
   * A nested ConstraintLayout found by lookup, separate from rootView, which has the same type but
   * comes from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout portraitScreenParentView;

  /**
   * Group is a ConstraintLayout helper whose visibility setting is applied to the views it
   * references, so changing this one field can show or hide several children together.
   */
  @NonNull
  public final Group portraitScreenParentViewGroup;

  @NonNull
  public final CanvasClipConst questionAnswerBubble;

  @NonNull
  public final GradientBackgroundView questionAnswerBubbleBg;

  @NonNull
  public final GradientBackgroundView questionAnswerBubbleBgBottom;

  @NonNull
  public final TextView questionAnswerBubbleContent;

  /**
   * All twenty-eight arguments are positional and many share a type (two CircleImageView, two
   * FrameLayout, two CanvasClipConst, two GradientBackgroundView, several TextView and ImageView).
   * A call in bind with two of these swapped would compile and silently attach the wrong view.
   */
  private QuestionAnswerBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull UrlClickableTextView bubbleContent,
      @NonNull CircleImageView bubbleUserAvatar, @NonNull DiscussViewV2 discussView,
      @NonNull View endView, @NonNull GestureViewV2 gestureView,
      @NonNull CanvasClipConst goodsBuyBubble, @NonNull ImageView lcBtbClose,
      @NonNull CanvasClipFrame lcBuyBtn, @NonNull Space lcGuideActivity,
      @NonNull CanvasClipTextView lcLTitleOnlineCount, @NonNull TextView lcLuckyBadTv,
      @NonNull ImageView lcLuckyBagIv, @NonNull ImageView lcLuckyBagMaxView,
      @NonNull FrameLayout lcLuckyBagView, @NonNull NoticeView lcNoticeView,
      @NonNull CircleImageView lcTeacherAvatar, @NonNull ShapeLinearLayout lcTeacherLayout,
      @NonNull TextView lcTeacherName, @NonNull FrameLayout lcWxZhujiao,
      @NonNull LivePreviewEntranceView livePreviewEntranceView,
      @NonNull ConstraintLayout portraitScreenParentView,
      @NonNull Group portraitScreenParentViewGroup,
      @NonNull CanvasClipConst questionAnswerBubble,
      @NonNull GradientBackgroundView questionAnswerBubbleBg,
      @NonNull GradientBackgroundView questionAnswerBubbleBgBottom,
      @NonNull TextView questionAnswerBubbleContent) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bubbleContent = bubbleContent;
    this.bubbleUserAvatar = bubbleUserAvatar;
    this.discussView = discussView;
    this.endView = endView;
    this.gestureView = gestureView;
    this.goodsBuyBubble = goodsBuyBubble;
    this.lcBtbClose = lcBtbClose;
    this.lcBuyBtn = lcBuyBtn;
    this.lcGuideActivity = lcGuideActivity;
    this.lcLTitleOnlineCount = lcLTitleOnlineCount;
    this.lcLuckyBadTv = lcLuckyBadTv;
    this.lcLuckyBagIv = lcLuckyBagIv;
    this.lcLuckyBagMaxView = lcLuckyBagMaxView;
    this.lcLuckyBagView = lcLuckyBagView;
    this.lcNoticeView = lcNoticeView;
    this.lcTeacherAvatar = lcTeacherAvatar;
    this.lcTeacherLayout = lcTeacherLayout;
    this.lcTeacherName = lcTeacherName;
    this.lcWxZhujiao = lcWxZhujiao;
    this.livePreviewEntranceView = livePreviewEntranceView;
    this.portraitScreenParentView = portraitScreenParentView;
    this.portraitScreenParentViewGroup = portraitScreenParentViewGroup;
    this.questionAnswerBubble = questionAnswerBubble;
    this.questionAnswerBubbleBg = questionAnswerBubbleBg;
    this.questionAnswerBubbleBgBottom = questionAnswerBubbleBgBottom;
    this.questionAnswerBubbleContent = questionAnswerBubbleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container-derived layout params and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent is used only to build the root's layout
    // params, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.question_answer_bubble, parent, false);
    // parent has to be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerBubbleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    String id;
    missingId: {
      // Lookups run in character-code order of the IDs, so when several are missing the earliest
      // in that order is named; with both lcNoticeView and endView absent, the message names
      // endView.
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        id = "barrier";
        break missingId;
      }

      // Each lookup is a generic call cast to the declared type, so an ID placed on a different
      // widget class ends in ClassCastException at the assignment, not in the missing-view
      // exception.
      UrlClickableTextView bubbleContent = rootView.findViewById(R.id.bubbleContent);
      if (bubbleContent == null) {
        id = "bubbleContent";
        break missingId;
      }

      CircleImageView bubbleUserAvatar = rootView.findViewById(R.id.bubbleUserAvatar);
      if (bubbleUserAvatar == null) {
        id = "bubbleUserAvatar";
        break missingId;
      }

      DiscussViewV2 discussView = rootView.findViewById(R.id.discussView);
      if (discussView == null) {
        id = "discussView";
        break missingId;
      }

      View endView = rootView.findViewById(R.id.endView);
      if (endView == null) {
        id = "endView";
        break missingId;
      }

      GestureViewV2 gestureView = rootView.findViewById(R.id.gestureView);
      if (gestureView == null) {
        id = "gestureView";
        break missingId;
      }

      CanvasClipConst goodsBuyBubble = rootView.findViewById(R.id.goodsBuyBubble);
      if (goodsBuyBubble == null) {
        id = "goodsBuyBubble";
        break missingId;
      }

      ImageView lcBtbClose = rootView.findViewById(R.id.lcBtbClose);
      if (lcBtbClose == null) {
        id = "lcBtbClose";
        break missingId;
      }

      CanvasClipFrame lcBuyBtn = rootView.findViewById(R.id.lcBuyBtn);
      if (lcBuyBtn == null) {
        id = "lcBuyBtn";
        break missingId;
      }

      Space lcGuideActivity = rootView.findViewById(R.id.lcGuideActivity);
      if (lcGuideActivity == null) {
        id = "lcGuideActivity";
        break missingId;
      }

      CanvasClipTextView lcLTitleOnlineCount = rootView.findViewById(R.id.lcLTitleOnlineCount);
      if (lcLTitleOnlineCount == null) {
        id = "lcLTitleOnlineCount";
        break missingId;
      }

      TextView lcLuckyBadTv = rootView.findViewById(R.id.lcLuckyBadTv);
      if (lcLuckyBadTv == null) {
        id = "lcLuckyBadTv";
        break missingId;
      }

      ImageView lcLuckyBagIv = rootView.findViewById(R.id.lcLuckyBagIv);
      if (lcLuckyBagIv == null) {
        id = "lcLuckyBagIv";
        break missingId;
      }

      ImageView lcLuckyBagMaxView = rootView.findViewById(R.id.lcLuckyBagMaxView);
      if (lcLuckyBagMaxView == null) {
        id = "lcLuckyBagMaxView";
        break missingId;
      }

      FrameLayout lcLuckyBagView = rootView.findViewById(R.id.lcLuckyBagView);
      if (lcLuckyBagView == null) {
        id = "lcLuckyBagView";
        break missingId;
      }

      // Custom views such as this one are only located and stored; bind sets no listeners, text or
      // visibility on any child.
      NoticeView lcNoticeView = rootView.findViewById(R.id.lcNoticeView);
      if (lcNoticeView == null) {
        id = "lcNoticeView";
        break missingId;
      }

      CircleImageView lcTeacherAvatar = rootView.findViewById(R.id.lcTeacherAvatar);
      if (lcTeacherAvatar == null) {
        id = "lcTeacherAvatar";
        break missingId;
      }

      ShapeLinearLayout lcTeacherLayout = rootView.findViewById(R.id.lcTeacherLayout);
      if (lcTeacherLayout == null) {
        id = "lcTeacherLayout";
        break missingId;
      }

      TextView lcTeacherName = rootView.findViewById(R.id.lcTeacherName);
      if (lcTeacherName == null) {
        id = "lcTeacherName";
        break missingId;
      }

      FrameLayout lcWxZhujiao = rootView.findViewById(R.id.lcWxZhujiao);
      if (lcWxZhujiao == null) {
        id = "lcWxZhujiao";
        break missingId;
      }

      LivePreviewEntranceView livePreviewEntranceView = rootView.findViewById(R.id.livePreviewEntranceView);
      if (livePreviewEntranceView == null) {
        id = "livePreviewEntranceView";
        break missingId;
      }

      // findViewById searches the whole subtree, so an ID inside a nested container such as this
      // one also resolves from rootView; the fields do not reflect how deeply a view is nested.
      ConstraintLayout portraitScreenParentView = rootView.findViewById(R.id.portraitScreenParentView);
      if (portraitScreenParentView == null) {
        id = "portraitScreenParentView";
        break missingId;
      }

      Group portraitScreenParentViewGroup = rootView.findViewById(R.id.portraitScreenParentViewGroup);
      if (portraitScreenParentViewGroup == null) {
        id = "portraitScreenParentViewGroup";
        break missingId;
      }

      CanvasClipConst questionAnswerBubble = rootView.findViewById(R.id.questionAnswerBubble);
      if (questionAnswerBubble == null) {
        id = "questionAnswerBubble";
        break missingId;
      }

      GradientBackgroundView questionAnswerBubbleBg = rootView.findViewById(R.id.questionAnswerBubbleBg);
      if (questionAnswerBubbleBg == null) {
        id = "questionAnswerBubbleBg";
        break missingId;
      }

      GradientBackgroundView questionAnswerBubbleBgBottom = rootView.findViewById(R.id.questionAnswerBubbleBgBottom);
      if (questionAnswerBubbleBgBottom == null) {
        id = "questionAnswerBubbleBgBottom";
        break missingId;
      }

      TextView questionAnswerBubbleContent = rootView.findViewById(R.id.questionAnswerBubbleContent);
      if (questionAnswerBubbleContent == null) {
        id = "questionAnswerBubbleContent";
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException even after all twenty-seven children are found.
      return new QuestionAnswerBubbleBinding((ConstraintLayout) rootView, barrier, bubbleContent,
          bubbleUserAvatar, discussView, endView, gestureView, goodsBuyBubble, lcBtbClose, lcBuyBtn,
          lcGuideActivity, lcLTitleOnlineCount, lcLuckyBadTv, lcLuckyBagIv, lcLuckyBagMaxView,
          lcLuckyBagView, lcNoticeView, lcTeacherAvatar, lcTeacherLayout, lcTeacherName,
          lcWxZhujiao, livePreviewEntranceView, portraitScreenParentView,
          portraitScreenParentViewGroup, questionAnswerBubble, questionAnswerBubbleBg,
          questionAnswerBubbleBgBottom, questionAnswerBubbleContent);
    }
    // Only a break reaches this line, and every break assigns id first; the success path has
    // already returned inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}

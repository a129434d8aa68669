/*
 * Binds the chat_tools_panel layout, whose LinearLayout root contains an inner LinearLayout, five
 * ImageView buttons, a FrameLayout and the redDot view. inflate turns the layout into views and
 * passes the root to bind. bind resolves the eight children by ID in a fixed order and either
 * returns a binding with every field set or throws. All fields are final and assigned once in the
 * private constructor, so a binding keeps pointing at the same views even if the hierarchy later
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ChatToolsPanelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * View.findViewById also matches the view it is called on, so this can be the root itself if the
   * root carries the chatToolsPanel ID; otherwise it is a descendant.
   */
  @androidx.annotation.NonNull
  public final LinearLayout chatToolsPanel;

  @androidx.annotation.NonNull
  public final ImageView couponBtn;

  @androidx.annotation.NonNull
  public final ImageView goodsBtn;

  @androidx.annotation.NonNull
  public final ImageView pintuanBtn;

  @androidx.annotation.NonNull
  public final ImageView questionBtn;

  @androidx.annotation.NonNull
  public final ImageView wxBtn;

  @androidx.annotation.NonNull
  public final FrameLayout consultationLayout;

  @androidx.annotation.NonNull
  public final View redDot;

  private ChatToolsPanelBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout chatToolsPanel,
      @androidx.annotation.NonNull ImageView couponBtn,
      @androidx.annotation.NonNull ImageView goodsBtn,
      @androidx.annotation.NonNull ImageView pintuanBtn,
      @androidx.annotation.NonNull ImageView questionBtn,
      @androidx.annotation.NonNull ImageView wxBtn,
      @androidx.annotation.NonNull FrameLayout consultationLayout,
      @androidx.annotation.NonNull View redDot) {
    this.rootView = rootView;
    this.chatToolsPanel = chatToolsPanel;
    this.couponBtn = couponBtn;
    this.goodsBtn = goodsBtn;
    this.pintuanBtn = pintuanBtn;
    this.questionBtn = questionBtn;
    this.wxBtn = wxBtn;
    this.consultationLayout = consultationLayout;
    this.redDot = redDot;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ChatToolsPanelBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the returned panel detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChatToolsPanelBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; attachment happens below through addView so that
    // bind always receives the panel root rather than the parent.
    View root = inflater.inflate(R.layout.chat_tools_panel, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ChatToolsPanelBinding bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Every lookup writes its ID name to missingId first, so breaking out reports exactly that ID.
    // If only lcLBtnWx is absent, the first five checks pass, the sixth breaks, and the message
    // ends with "lcLBtnWx".
    missingId: {
      missingId = "chatToolsPanel";
      LinearLayout chatToolsPanel = rootView.findViewById(R.id.chatToolsPanel);
      if (chatToolsPanel == null) {
        break missingId;
      }

      missingId = "lcLBtnCoupon";
      ImageView couponBtn = rootView.findViewById(R.id.lcLBtnCoupon);
      if (couponBtn == null) {
        break missingId;
      }

      missingId = "lcLBtnGoods";
      ImageView goodsBtn = rootView.findViewById(R.id.lcLBtnGoods);
      if (goodsBtn == null) {
        break missingId;
      }

      missingId = "lcLBtnPintuan";
      ImageView pintuanBtn = rootView.findViewById(R.id.lcLBtnPintuan);
      if (pintuanBtn == null) {
        break missingId;
      }

      missingId = "lcLBtnQuestion";
      ImageView questionBtn = rootView.findViewById(R.id.lcLBtnQuestion);
      if (questionBtn == null) {
        break missingId;
      }

      missingId = "lcLBtnWx";
      ImageView wxBtn = rootView.findViewById(R.id.lcLBtnWx);
      if (wxBtn == null) {
        break missingId;
      }

      missingId = "lcLConsultationLayout";
      FrameLayout consultationLayout = rootView.findViewById(R.id.lcLConsultationLayout);
      if (consultationLayout == null) {
        break missingId;
      }

      missingId = "lcLConsultationRedDot";
      View redDot = rootView.findViewById(R.id.lcLConsultationRedDot);
      if (redDot == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new ChatToolsPanelBinding((LinearLayout) rootView, chatToolsPanel, couponBtn, goodsBtn,
          pintuanBtn, questionBtn, wxBtn, consultationLayout, redDot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

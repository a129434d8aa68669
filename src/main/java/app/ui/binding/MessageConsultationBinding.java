/*
 * Binds the message_consultation layout, whose root is a RelativeLayout, to nineteen typed child
 * view fields. The two inflate overloads create the layout and pass it to bind; bind can also be
 * used on a view tree built elsewhere. Bind checks the IDs one after another, throws on the first
 * absent one, and otherwise hands all views to the private constructor. The fields are final and
 * the class keeps no other state, so a binding stays tied to the view tree it was built from.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.MessageListView;

public final class MessageConsultationBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView lcPBtnSendCam;

  @NonNull
  public final ImageView lcPBtnSendPic;

  @NonNull
  public final ImageView lcPConsultationArrow;

  @NonNull
  public final TextView lcPConsultationConsultationName;

  @NonNull
  public final RelativeLayout lcPConsultationContent;

  @NonNull
  public final LinearLayout lcPConsultationControlLayout;

  @NonNull
  public final TextView lcPConsultationInputMsg;

  @NonNull
  public final LinearLayout lcPConsultationMsgLayout;

  @NonNull
  public final LinearLayout lcPConsultationNameLayout;

  /**
   * Declared as MessageListView, so the view under this ID must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MessageListView lcPConsultationRecyclerview;

  @NonNull
  public final ImageView lcPConsultationRedDot;

  /**
   * Plain View, so any view class under the lcPConsultationShadow ID is accepted.
   */
  @NonNull
  public final View lcPConsultationShadow;

  @NonNull
  public final ImageView lcPConsultationSmilingFace;

  /**
   * Held as a SwipeRefreshLayout; no refresh listener is attached here, so refresh handling is up
   * to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout lcPConsultationStatusSwipe;

  @NonNull
  public final RelativeLayout lcPConsultationUserListAnchor;

  @NonNull
  public final ImageView lcPLogoView;

  /**
   * Found under the layout ID rootView; it gets the name rootView1 because rootView already holds
   * the root. It may be a descendant or, if the root itself carries that ID, the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootView1;

  /**
   * Only bind calls this, with every argument already checked non-null; parameter order matches
   * field order, and both must change together with bind.
   */
  private MessageConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout dialogView,
      @NonNull ImageView lcPBtnSendCam, @NonNull ImageView lcPBtnSendPic,
      @NonNull ImageView lcPConsultationArrow,
      @NonNull TextView lcPConsultationConsultationName,
      @NonNull RelativeLayout lcPConsultationContent,
      @NonNull LinearLayout lcPConsultationControlLayout,
      @NonNull TextView lcPConsultationInputMsg,
      @NonNull LinearLayout lcPConsultationMsgLayout,
      @NonNull LinearLayout lcPConsultationNameLayout,
      @NonNull MessageListView lcPConsultationRecyclerview,
      @NonNull ImageView lcPConsultationRedDot, @NonNull View lcPConsultationShadow,
      @NonNull ImageView lcPConsultationSmilingFace,
      @NonNull SwipeRefreshLayout lcPConsultationStatusSwipe,
      @NonNull RelativeLayout lcPConsultationUserListAnchor,
      @NonNull ImageView lcPLogoView, @NonNull RelativeLayout rootView1) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogView = dialogView;
    this.lcPBtnSendCam = lcPBtnSendCam;
    this.lcPBtnSendPic = lcPBtnSendPic;
    this.lcPConsultationArrow = lcPConsultationArrow;
    this.lcPConsultationConsultationName = lcPConsultationConsultationName;
    this.lcPConsultationContent = lcPConsultationContent;
    this.lcPConsultationControlLayout = lcPConsultationControlLayout;
    this.lcPConsultationInputMsg = lcPConsultationInputMsg;
    this.lcPConsultationMsgLayout = lcPConsultationMsgLayout;
    this.lcPConsultationNameLayout = lcPConsultationNameLayout;
    this.lcPConsultationRecyclerview = lcPConsultationRecyclerview;
    this.lcPConsultationRedDot = lcPConsultationRedDot;
    this.lcPConsultationShadow = lcPConsultationShadow;
    this.lcPConsultationSmilingFace = lcPConsultationSmilingFace;
    this.lcPConsultationStatusSwipe = lcPConsultationStatusSwipe;
    this.lcPConsultationUserListAnchor = lcPConsultationUserListAnchor;
    this.lcPLogoView = lcPLogoView;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer root, which need not be the view stored in rootView1.
    return rootView;
  }

  @NonNull
  public static MessageConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must attach getRoot and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent-based layout parameters
    // while inflate still returns the root; addView attaches it afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageConsultationBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      // findViewById returns null when neither rootView nor any descendant has the ID; a view of
      // the wrong class under the ID throws ClassCastException at the assignment instead.
      ImageView closeIv = rootView.findViewById(R.id.closeIv);
      if (closeIv == null) {
        missingId = "closeIv";
        break missingId;
      }

      RelativeLayout dialogView = rootView.findViewById(R.id.dialogView);
      if (dialogView == null) {
        missingId = "dialogView";
        break missingId;
      }

      ImageView lcPBtnSendCam = rootView.findViewById(R.id.lcPBtnSendCam);
      if (lcPBtnSendCam == null) {
        missingId = "lcPBtnSendCam";
        break missingId;
      }

      ImageView lcPBtnSendPic = rootView.findViewById(R.id.lcPBtnSendPic);
      if (lcPBtnSendPic == null) {
        missingId = "lcPBtnSendPic";
        break missingId;
      }

      ImageView lcPConsultationArrow = rootView.findViewById(R.id.lcPConsultationArrow);
      if (lcPConsultationArrow == null) {
        missingId = "lcPConsultationArrow";
        break missingId;
      }

      // The checks follow field order, so when several views are absent only the first in this
      // sequence is named.
      TextView lcPConsultationConsultationName = rootView.findViewById(R.id.lcPConsultationConsultationName);
      if (lcPConsultationConsultationName == null) {
        missingId = "lcPConsultationConsultationName";
        break missingId;
      }

      RelativeLayout lcPConsultationContent = rootView.findViewById(R.id.lcPConsultationContent);
      if (lcPConsultationContent == null) {
        missingId = "lcPConsultationContent";
        break missingId;
      }

      LinearLayout lcPConsultationControlLayout = rootView.findViewById(R.id.lcPConsultationControlLayout);
      if (lcPConsultationControlLayout == null) {
        missingId = "lcPConsultationControlLayout";
        break missingId;
      }

      TextView lcPConsultationInputMsg = rootView.findViewById(R.id.lcPConsultationInputMsg);
      if (lcPConsultationInputMsg == null) {
        missingId = "lcPConsultationInputMsg";
        break missingId;
      }

      LinearLayout lcPConsultationMsgLayout = rootView.findViewById(R.id.lcPConsultationMsgLayout);
      if (lcPConsultationMsgLayout == null) {
        missingId = "lcPConsultationMsgLayout";
        break missingId;
      }

      LinearLayout lcPConsultationNameLayout = rootView.findViewById(R.id.lcPConsultationNameLayout);
      if (lcPConsultationNameLayout == null) {
        missingId = "lcPConsultationNameLayout";
        break missingId;
      }

      // Typed as MessageListView, matching the field; a plain RecyclerView under this ID would
      // fail the cast.
      MessageListView lcPConsultationRecyclerview = rootView.findViewById(R.id.lcPConsultationRecyclerview);
      if (lcPConsultationRecyclerview == null) {
        missingId = "lcPConsultationRecyclerview";
        break missingId;
      }

      ImageView lcPConsultationRedDot = rootView.findViewById(R.id.lcPConsultationRedDot);
      if (lcPConsultationRedDot == null) {
        missingId = "lcPConsultationRedDot";
        break missingId;
      }

      View lcPConsultationShadow = rootView.findViewById(R.id.lcPConsultationShadow);
      if (lcPConsultationShadow == null) {
        missingId = "lcPConsultationShadow";
        break missingId;
      }

      ImageView lcPConsultationSmilingFace = rootView.findViewById(R.id.lcPConsultationSmilingFace);
      if (lcPConsultationSmilingFace == null) {
        missingId = "lcPConsultationSmilingFace";
        break missingId;
      }

      // A SwipeRefreshLayout under this ID passes even if it holds no child; only its presence and
      // type are checked.
      SwipeRefreshLayout lcPConsultationStatusSwipe = rootView.findViewById(R.id.lcPConsultationStatusSwipe);
      if (lcPConsultationStatusSwipe == null) {
        missingId = "lcPConsultationStatusSwipe";
        break missingId;
      }

      RelativeLayout lcPConsultationUserListAnchor = rootView.findViewById(R.id.lcPConsultationUserListAnchor);
      if (lcPConsultationUserListAnchor == null) {
        missingId = "lcPConsultationUserListAnchor";
        break missingId;
      }

      ImageView lcPLogoView = rootView.findViewById(R.id.lcPLogoView);
      if (lcPLogoView == null) {
        missingId = "lcPLogoView";
        break missingId;
      }

      // This lookup can match the root view itself, since findViewById checks the view it is
      // called on before its children.
      RelativeLayout rootView1 = rootView.findViewById(R.id.rootView);
      if (rootView1 == null) {
        missingId = "rootView";
        // The message names the layout ID rootView, not the field name rootView1.
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a complete tree whose root is another layout
      // class fails with ClassCastException, not the missing-view message.
      return new MessageConsultationBinding((RelativeLayout) rootView, closeIv, dialogView,
          lcPBtnSendCam, lcPBtnSendPic, lcPConsultationArrow, lcPConsultationConsultationName,
          lcPConsultationContent, lcPConsultationControlLayout, lcPConsultationInputMsg,
          lcPConsultationMsgLayout, lcPConsultationNameLayout, lcPConsultationRecyclerview,
          lcPConsultationRedDot, lcPConsultationShadow, lcPConsultationSmilingFace,
          lcPConsultationStatusSwipe, lcPConsultationUserListAnchor, lcPLogoView, rootView1);
    }
    // Reached only by a break, so missingId is always set; a tree lacking lcPLogoView, for
    // example, yields "Missing required view with ID: lcPLogoView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the answer popup layout R.layout.popup_answer2: a RelativeLayout root with a face image,
 * an icon, a main text with its own top container, a secondary text and a container for the tip
 * texts. inflate creates the tree and delegates to bind. bind fetches the six children by their
 * lcPopupAnswer ids in a fixed order and constructs the holder only when all are present;
 * otherwise it throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * 答题弹窗
 */
public final class PopupAnswerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 表情图
   */
  @NonNull
  public final ImageView ivFace;

  /**
   * 图标
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * 主要提示信息
   */
  @NonNull
  public final TextView tvMain;

  /**
   * 主要提示信息顶部布局
   */
  @NonNull
  public final RelativeLayout rlyMainTop;

  /**
   * 次要提示信息
   */
  @NonNull
  public final TextView tvSecond;

  /**
   * LinearLayout found under lcPopupAnswerTextContainer; bind checks only that each view exists,
   * not how tvMain, tvSecond and this container are nested.
   */
  @NonNull
  public final LinearLayout layoutTipsText;

  private PopupAnswerBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView ivFace,
                              @NonNull ImageView ivIcon, @NonNull TextView tvMain, @NonNull RelativeLayout rlyMainTop,
                              @NonNull TextView tvSecond, @NonNull LinearLayout layoutTipsText) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivIcon = ivIcon;
    this.tvMain = tvMain;
    this.rlyMainTop = rlyMainTop;
    this.tvSecond = tvSecond;
    this.layoutTipsText = layoutTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAnswerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater pick matching layout params while leaving attachment to the
    // addView below.
    View root = inflater.inflate(R.layout.popup_answer2, parent, false);
    // A null parent with attachToParent true throws at addView, so that combination needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnswerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnswerBinding2 bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // ivFace and ivIcon are both ImageView, so their lookups differ only by id; exchanging the
      // ids would still compile.
      ImageView ivFace = rootView.findViewById(R.id.lcPopupAnswerFace);
      if (ivFace == null) {
        missingId = "lcPopupAnswerFace";
        break missingId;
      }

      ImageView ivIcon = rootView.findViewById(R.id.lcPopupAnswerIcon);
      if (ivIcon == null) {
        missingId = "lcPopupAnswerIcon";
        break missingId;
      }

      TextView tvMain = rootView.findViewById(R.id.lcPopupAnswerMain);
      if (tvMain == null) {
        missingId = "lcPopupAnswerMain";
        break missingId;
      }

      // rlyMainTop is a RelativeLayout distinct from the root, unless the root itself carries
      // lcPopupAnswerMainTop, since findViewById also checks the view it is called on.
      RelativeLayout rlyMainTop = rootView.findViewById(R.id.lcPopupAnswerMainTop);
      if (rlyMainTop == null) {
        missingId = "lcPopupAnswerMainTop";
        break missingId;
      }

      // tvSecond is found under lcPopupAnswerMinor; the field name and the id differ.
      TextView tvSecond = rootView.findViewById(R.id.lcPopupAnswerMinor);
      if (tvSecond == null) {
        missingId = "lcPopupAnswerMinor";
        break missingId;
      }

      LinearLayout layoutTipsText = rootView.findViewById(R.id.lcPopupAnswerTextContainer);
      if (layoutTipsText == null) {
        missingId = "lcPopupAnswerTextContainer";
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; otherwise
      // ClassCastException follows the successful lookups.
      return new PopupAnswerBinding2((RelativeLayout) rootView, ivFace, ivIcon, tvMain, rlyMainTop,
          tvSecond, layoutTipsText);
    }
    // Reports only the first absent id in lookup order; any later missing ids surface after that
    // one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

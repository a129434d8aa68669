/*
 * Binds the tab_bar layout: a LinearLayout root plus fourteen child views of LinearLayout, View,
 * TextView and ImageView types. inflate creates the tree without attaching it, optionally adds it
 * to a parent, then defers to bind. bind looks up every view by ID in a fixed order and fails on
 * the first one absent. The instance keeps the found references, and getRoot returns the view that
 * was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root_view ID rather than being the root itself. Because findViewById also
   * checks the view it is called on, this may be the same object as rootView if the root carries
   * that ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout discussLayout;

  @NonNull
  public final LinearLayout discussLyLayout;

  @NonNull
  public final View discussSelect;

  @NonNull
  public final TextView discussText;

  @NonNull
  public final LinearLayout noticesLayout;

  @NonNull
  public final View noticesRedDot;

  @NonNull
  public final View noticesSelect;

  @NonNull
  public final TextView noticesText;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final LinearLayout teacherInfoLayout;

  @NonNull
  public final TextView teacherInfoText;

  @NonNull
  public final View teacherSelect;

  /**
   * Arguments are stored by position, so bind must pass them in this order. Several parameters
   * share a type (LinearLayout, TextView, View), so a swapped pair still compiles but wires the
   * wrong views.
   */
  private TabBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout discussLayout,
      @NonNull LinearLayout discussLyLayout, @NonNull View discussSelect,
      @NonNull TextView discussText, @NonNull LinearLayout noticesLayout,
      @NonNull View noticesRedDot, @NonNull View noticesSelect,
      @NonNull TextView noticesText, @NonNull TextView onlineCount,
      @NonNull ImageView switchIv, @NonNull LinearLayout teacherInfoLayout,
      @NonNull TextView teacherInfoText, @NonNull View teacherSelect) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.discussLayout = discussLayout;
    this.discussLyLayout = discussLyLayout;
    this.discussSelect = discussSelect;
    this.discussText = discussText;
    this.noticesLayout = noticesLayout;
    this.noticesRedDot = noticesRedDot;
    this.noticesSelect = noticesSelect;
    this.noticesText = noticesText;
    this.onlineCount = onlineCount;
    this.switchIv = switchIv;
    this.teacherInfoLayout = teacherInfoLayout;
    this.teacherInfoText = teacherInfoText;
    this.teacherSelect = teacherSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, while a
    // non-null parent still contributes layout params. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // missingId is set to each view's name just before its lookup, so when the labeled block is
    // left by break it names the view that was absent. Only the first missing view in this order
    // is reported, even if later ones are missing too.
    String missingId;
    missingId: {
      missingId = "lcPTabBarDiscuss";
      LinearLayout discussLayout = rootView.findViewById(R.id.lc_p_tab_bar_discuss);
      if (discussLayout == null) {
        break missingId;
      }

      missingId = "lcPTabBarDiscussLy";
      LinearLayout discussLyLayout = rootView.findViewById(R.id.lc_p_tab_bar_discuss_ly);
      if (discussLyLayout == null) {
        break missingId;
      }

      missingId = "lcPTabBarDiscussSelect";
      View discussSelect = rootView.findViewById(R.id.lc_p_tab_bar_discuss_select);
      if (discussSelect == null) {
        break missingId;
      }

      missingId = "lcPTabBarDiscussText";
      TextView discussText = rootView.findViewById(R.id.lc_p_tab_bar_discuss_text);
      if (discussText == null) {
        break missingId;
      }

      missingId = "lcPTabBarNotices";
      LinearLayout noticesLayout = rootView.findViewById(R.id.lc_p_tab_bar_notices);
      if (noticesLayout == null) {
        break missingId;
      }

      missingId = "lcPTabBarNoticesRedDot";
      View noticesRedDot = rootView.findViewById(R.id.lc_p_tab_bar_notices_red_dot);
      if (noticesRedDot == null) {
        break missingId;
      }

      missingId = "lcPTabBarNoticesSelect";
      View noticesSelect = rootView.findViewById(R.id.lc_p_tab_bar_notices_select);
      if (noticesSelect == null) {
        break missingId;
      }

      missingId = "lcPTabBarNoticesText";
      TextView noticesText = rootView.findViewById(R.id.lc_p_tab_bar_notices_text);
      if (noticesText == null) {
        break missingId;
      }

      missingId = "lcPTabBarOnlineCount";
      TextView onlineCount = rootView.findViewById(R.id.lc_p_tab_bar_online_count);
      if (onlineCount == null) {
        break missingId;
      }

      missingId = "lcPTabBarSwitchIv";
      ImageView switchIv = rootView.findViewById(R.id.lc_p_tab_bar_switch_iv);
      if (switchIv == null) {
        break missingId;
      }

      missingId = "lcPTabBarTeacherInfo";
      LinearLayout teacherInfoLayout = rootView.findViewById(R.id.lc_p_tab_bar_teacher_info);
      if (teacherInfoLayout == null) {
        break missingId;
      }

      missingId = "lcPTabBarTeacherInfoText";
      TextView teacherInfoText = rootView.findViewById(R.id.lc_p_tab_bar_teacher_info_text);
      if (teacherInfoText == null) {
        break missingId;
      }

      missingId = "lcPTabBarTeacherSelect";
      View teacherSelect = rootView.findViewById(R.id.lc_p_tab_bar_teacher_select);
      if (teacherSelect == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both this view and an earlier one reports the earlier
      // one.
      missingId = "rootView";
      LinearLayout contentLayout = rootView.findViewById(R.id.root_view);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast throws ClassCastException if
      // the tree's top view is not a LinearLayout.
      return new TabBarBinding((LinearLayout) rootView, contentLayout, discussLayout, discussLyLayout,
          discussSelect, discussText, noticesLayout, noticesRedDot, noticesSelect, noticesText,
          onlineCount, switchIv, teacherInfoLayout, teacherInfoText, teacherSelect);
    }
    // A missing view surfaces as a NullPointerException with a message such as Missing required
    // view with ID: lcPTabBarSwitchIv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

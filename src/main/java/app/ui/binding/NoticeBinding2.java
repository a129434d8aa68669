/*
 * Binds the notice_view layout's seven child views. They are inflated directly into a
 * caller-supplied parent, which then serves as the root. inflate adds the layout to parent and
 * calls bind on parent; bind can also be called on any view tree built elsewhere. Each lookup
 * either yields the typed view or ends binding with a NullPointerException naming the first absent
 * ID, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.widget.MaxHeightScrollView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class NoticeBinding2 implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate, this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View root;

  /**
   * Some field names differ from their IDs: allNoticeText is lcAllNotice, collapseView is
   * lcNoticeCollapseView and simpleView is lcNoticeSimpleView. Error messages report the ID names,
   * not the field names.
   */
  @NonNull
  public final TextView allNoticeText;

  @NonNull
  public final MaxHeightScrollView maxNoticeContent;

  @NonNull
  public final CanvasImageView collapseView;

  @NonNull
  public final CanvasClipTextView simpleView;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView noticeContentText;

  @NonNull
  public final CanvasClipConst noticeDetailView;

  private NoticeBinding2(@NonNull View root, @NonNull TextView allNoticeText,
      @NonNull MaxHeightScrollView maxNoticeContent, @NonNull CanvasImageView collapseView,
      @NonNull CanvasClipTextView simpleView, @NonNull TextView noticeTitle,
      @NonNull TextView noticeContentText, @NonNull CanvasClipConst noticeDetailView) {
    this.root = root;
    this.allNoticeText = allNoticeText;
    this.maxNoticeContent = maxNoticeContent;
    this.collapseView = collapseView;
    this.simpleView = simpleView;
    this.noticeTitle = noticeTitle;
    this.noticeContentText = noticeContentText;
    this.noticeDetailView = noticeDetailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoticeBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard, because @NonNull does not itself reject a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.notice_view, parent);
    // The lookups run over parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static NoticeBinding2 bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that is missing
    String missingId;
    // Checks follow the constructor's argument order. The first missing view breaks out with
    // missingId naming it.
    missingId: {
      id = R.id.lcAllNotice;
      missingId = "lcAllNotice";
      TextView allNoticeText = rootView.findViewById(id);
      if (allNoticeText == null) {
        break missingId;
      }

      id = R.id.lcMaxNoticeContent;
      missingId = "lcMaxNoticeContent";
      MaxHeightScrollView maxNoticeContent = rootView.findViewById(id);
      if (maxNoticeContent == null) {
        break missingId;
      }

      id = R.id.lcNoticeCollapseView;
      missingId = "lcNoticeCollapseView";
      CanvasImageView collapseView = rootView.findViewById(id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.lcNoticeSimpleView;
      missingId = "lcNoticeSimpleView";
      CanvasClipTextView simpleView = rootView.findViewById(id);
      if (simpleView == null) {
        break missingId;
      }

      id = R.id.lcNoticeTitle;
      missingId = "lcNoticeTitle";
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.noticeContentText;
      missingId = "noticeContentText";
      TextView noticeContentText = rootView.findViewById(id);
      if (noticeContentText == null) {
        break missingId;
      }

      id = R.id.noticeDetailView;
      missingId = "noticeDetailView";
      CanvasClipConst noticeDetailView = rootView.findViewById(id);
      if (noticeDetailView == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, so any container type works.
      return new NoticeBinding2(rootView, allNoticeText, maxNoticeContent, collapseView, simpleView,
          noticeTitle, noticeContentText, noticeDetailView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

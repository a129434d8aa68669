/*
 * Binds four views of the notice_detail layout, which is inflated directly into a caller-supplied
 * parent. inflate attaches the layout's content to that parent and then binds against the parent,
 * so getRoot returns the parent, not a view from this layout. bind resolves each ID in order and
 * throws a NullPointerException naming the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class NoticeDetailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final TextView contentText;

  /**
   * A CanvasClipConst found by ID inside the parent; it is not the root returned by getRoot.
   */
  @androidx.annotation.NonNull
  public final CanvasClipConst noticeDetailView;

  @androidx.annotation.NonNull
  public final ImageView previewEntranceIcon;

  @androidx.annotation.NonNull
  public final HorizontalScrollView scrollView;

  private NoticeDetailBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull CanvasClipConst noticeDetailView,
      @androidx.annotation.NonNull ImageView previewEntranceIcon,
      @androidx.annotation.NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.noticeDetailView = noticeDetailView;
    this.previewEntranceIcon = previewEntranceIcon;
    this.scrollView = scrollView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NoticeDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at runtime, so this check makes a null parent fail
    // at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the content to parent, so
    // bind below searches the whole parent.
    inflater.inflate(R.layout.notice_detail, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static NoticeDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "contentText";
      // Because the search starts at parent, a view with the same ID that was already in parent
      // can be returned instead of the one just inflated.
      TextView contentText = rootView.findViewById(R.id.contentText);
      if (contentText == null) {
        break missingId;
      }

      missingId = "noticeDetailView";
      CanvasClipConst noticeDetailView = rootView.findViewById(R.id.noticeDetailView);
      if (noticeDetailView == null) {
        break missingId;
      }

      missingId = "previewEntranceIcon";
      ImageView previewEntranceIcon = rootView.findViewById(R.id.previewEntranceIcon);
      if (previewEntranceIcon == null) {
        break missingId;
      }

      missingId = "scrollView";
      HorizontalScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. No cast is needed because rootView stays a
      // plain View.
      return new NoticeDetailBinding(rootView, contentText, noticeDetailView, previewEntranceIcon,
          scrollView);
    }
    // Reached only through a break, so missingId holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

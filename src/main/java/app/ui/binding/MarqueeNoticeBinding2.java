/*
 * Binds two views of the marquee_notice2 layout, which is inflated straight into a caller-supplied
 * parent and has no root of its own here. inflate adds the layout's content to that parent and
 * then binds against the parent itself, so getRoot returns the parent as a plain View. There is no
 * overload without a parent. The other way in is to call bind on a view that already contains both
 * IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.widget.ShapeLinearLayout;

public final class MarqueeNoticeBinding2 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final ShapeLinearLayout marqueeLayout;

  private MarqueeNoticeBinding2(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull ShapeLinearLayout marqueeLayout) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.marqueeLayout = marqueeLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MarqueeNoticeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at runtime, so this check makes a null parent fail
    // at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent. The lookups below therefore search the whole parent subtree.
    inflater.inflate(R.layout.marquee_notice2, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static MarqueeNoticeBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "lcMarqueeNoticeContent";
      TextView contentText = rootView.findViewById(R.id.lcMarqueeNoticeContent);
      if (contentText == null) {
        break missingId;
      }

      missingId = "lcMarqueeNoticeLayout";
      ShapeLinearLayout marqueeLayout = rootView.findViewById(R.id.lcMarqueeNoticeLayout);
      if (marqueeLayout == null) {
        break missingId;
      }

      // No cast: rootView is kept as a plain View, so bind accepts any view that holds both IDs.
      return new MarqueeNoticeBinding2(rootView, contentText, marqueeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

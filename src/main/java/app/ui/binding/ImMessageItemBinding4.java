/*
 * Gives typed access to the six named views of the im_message_item4 layout and to its root, a
 * CanvasClipConst. The inflate overloads build the tree and bind resolves each ID in turn. bind
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first ID it could not find. Since the fields are final and set once, a binding keeps
 * pointing at the same view objects for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class ImMessageItemBinding4 implements androidx.viewbinding.ViewBinding {
  /**
   * Private, and returned by getRoot as a CanvasClipConst, narrower than the View required by
   * ViewBinding, so callers get the concrete type without a cast.
   */
  @androidx.annotation.NonNull
  private final CanvasClipConst rootView;

  @androidx.annotation.NonNull
  public final UrlClickableTextView contentText;

  @androidx.annotation.NonNull
  public final ImageView errorIcon;

  @androidx.annotation.NonNull
  public final ProgressBar loadingBar;

  @androidx.annotation.NonNull
  public final RelativeLayout statusLayout;

  @androidx.annotation.NonNull
  public final ImageView gifView;

  /**
   * Declared as plain View, so any view class under placeholderView passes bind.
   */
  @androidx.annotation.NonNull
  public final View placeholderView;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed a null
   * check.
   */
  private ImMessageItemBinding4(@androidx.annotation.NonNull CanvasClipConst rootView,
      @androidx.annotation.NonNull UrlClickableTextView contentText,
      @androidx.annotation.NonNull ImageView errorIcon,
      @androidx.annotation.NonNull ProgressBar loadingBar,
      @androidx.annotation.NonNull RelativeLayout statusLayout,
      @androidx.annotation.NonNull ImageView gifView,
      @androidx.annotation.NonNull View placeholderView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.errorIcon = errorIcon;
    this.loadingBar = loadingBar;
    this.statusLayout = statusLayout;
    this.gifView = gifView;
    this.placeholderView = placeholderView;
  }

  @Override
  @androidx.annotation.NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImMessageItemBinding4 inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImMessageItemBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done
    // below, which throws at addView if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.im_message_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImMessageItemBinding4 bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "lcListItemImMessageContent";
      // Typed as UrlClickableTextView, so the view under this ID must be that class or a subclass;
      // otherwise the assignment throws ClassCastException before the null check.
      UrlClickableTextView contentText = rootView.findViewById(R.id.lcListItemImMessageContent);
      if (contentText == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageErr";
      ImageView errorIcon = rootView.findViewById(R.id.lcListItemImMessageErr);
      if (errorIcon == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageLoading";
      ProgressBar loadingBar = rootView.findViewById(R.id.lcListItemImMessageLoading);
      if (loadingBar == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageStatus";
      RelativeLayout statusLayout = rootView.findViewById(R.id.lcListItemImMessageStatus);
      if (statusLayout == null) {
        break missingId;
      }

      missingId = "lcMyListItemImMessageGif";
      // Declared as a plain ImageView; bind accepts any ImageView subclass under this ID.
      ImageView gifView = rootView.findViewById(R.id.lcMyListItemImMessageGif);
      if (gifView == null) {
        break missingId;
      }

      missingId = "placeholderView";
      View placeholderView = rootView.findViewById(R.id.placeholderView);
      if (placeholderView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the view passed to bind to
      // be a CanvasClipConst.
      return new ImMessageItemBinding4((CanvasClipConst) rootView, contentText, errorIcon,
          loadingBar, statusLayout, gifView, placeholderView);
    }
    // Reached only through a break, so missingId holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

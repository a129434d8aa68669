/*
 * Binds the seek_bar layout, a LinearLayout root holding an icon, a progress bar and a title text,
 * to typed fields. inflate creates the tree from the layout resource and passes it to bind, which
 * may also be given an existing tree. bind resolves the three views in order and constructs the
 * instance only if every lookup returns a view; otherwise it throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lcSeekBarIcon;

  /**
   * Typed as ProgressBar; a SeekBar under this ID also passes, since SeekBar is a ProgressBar
   * subclass.
   */
  @NonNull
  public final ProgressBar lcSeekBarProgressbar;

  @NonNull
  public final TextView lcSeekBarTitle;

  private SeekBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView lcSeekBarIcon,
      @NonNull ProgressBar lcSeekBarProgressbar, @NonNull TextView lcSeekBarTitle) {
    this.rootView = rootView;
    this.lcSeekBarIcon = lcSeekBarIcon;
    this.lcSeekBarProgressbar = lcSeekBarProgressbar;
    this.lcSeekBarTitle = lcSeekBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout parameters from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "lcSeekBarIcon";
      ImageView lcSeekBarIcon = rootView.findViewById(R.id.lcSeekBarIcon);
      if (lcSeekBarIcon == null) {
        break missingId;
      }

      missingId = "lcSeekBarProgressbar";
      ProgressBar lcSeekBarProgressbar = rootView.findViewById(R.id.lcSeekBarProgressbar);
      if (lcSeekBarProgressbar == null) {
        break missingId;
      }

      missingId = "lcSeekBarTitle";
      TextView lcSeekBarTitle = rootView.findViewById(R.id.lcSeekBarTitle);
      if (lcSeekBarTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout; any other
      // root type throws ClassCastException here.
      return new SeekBarBinding((LinearLayout) rootView, lcSeekBarIcon, lcSeekBarProgressbar,
          lcSeekBarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

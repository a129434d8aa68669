/*
 * Binds the chapter_title layout: inflate() creates the tree, then bind() resolves iconBack, rule
 * and title in that order and wraps them, with the root, in a holder of final fields. A failed
 * lookup aborts with an exception naming that view, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

/**
 * Typed handles to the views of R.layout.chapter_title. bind() requires the root to be a
 * CanvasClipConst containing iconBack, rule and title.
 */
public final class ChapterTitleBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView rule;

  @NonNull
  public final MediumBoldTextView title;

  private ChapterTitleBinding(@NonNull CanvasClipConst rootView, @NonNull ImageView iconBack,
      @NonNull TextView rule, @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.rule = rule;
    this.title = title;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params come from parent while the
    // returned View is always the layout's root. The attaching done below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chapter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterTitleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // missingName is updated before every lookup. For example, if iconBack is found but rule is
    // not, the block exits with "rule" and title is never searched for.
    missingId: {
      missingName = "iconBack";
      ImageView iconBack = rootView.findViewById(R.id.iconBack);
      if (iconBack == null) {
        break missingId;
      }

      missingName = "rule";
      TextView rule = rootView.findViewById(R.id.rule);
      if (rule == null) {
        break missingId;
      }

      missingName = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three views resolve, so a wrong root type shows up as
      // ClassCastException.
      return new ChapterTitleBinding((CanvasClipConst) rootView, iconBack, rule, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

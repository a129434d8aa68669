/*
 * Binds the next_live layout: inflate() builds the tree under a ConstraintLayout root, and bind()
 * resolves four required views into final fields. Lookups run in declaration order, and the first
 * one that returns null ends the search with a NullPointerException naming that ID. Callers
 * therefore never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

/**
 * Typed handles to R.layout.next_live: a ConstraintLayout root with subscribe button, name, time
 * and title views.
 */
public final class NextLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasClipTextView btnSubscribe;

  @NonNull
  public final MediumBoldTextView lcNextLiveNameTv;

  @NonNull
  public final TextView lcNextLiveTimeTv;

  /**
   * Filled from the ID lcNextLiveTitleTv; it is the only field here whose name differs from its
   * ID, so errors about it mention the ID.
   */
  @NonNull
  public final TextView titleView;

  private NextLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasClipTextView btnSubscribe, @NonNull MediumBoldTextView lcNextLiveNameTv,
      @NonNull TextView lcNextLiveTimeTv, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.lcNextLiveNameTv = lcNextLiveNameTv;
    this.lcNextLiveTimeTv = lcNextLiveTimeTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at inflation. Attaching is explicit below so the returned
    // View stays the layout's root, and a null parent combined with attachToParent true would fail
    // at addView.
    View root = inflater.inflate(R.layout.next_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextLiveBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // missingName is assigned before each lookup. For example, if btnSubscribe and the name view
    // resolve but the time view does not, the exception reads "Missing required view with ID:
    // lcNextLiveTimeTv" and the title is not looked up.
    missingId: {
      missingName = "btnSubscribe";
      CanvasClipTextView btnSubscribe = rootView.findViewById(R.id.btnSubscribe);
      if (btnSubscribe == null) {
        break missingId;
      }

      missingName = "lcNextLiveNameTv";
      MediumBoldTextView lcNextLiveNameTv = rootView.findViewById(R.id.lcNextLiveNameTv);
      if (lcNextLiveNameTv == null) {
        break missingId;
      }

      missingName = "lcNextLiveTimeTv";
      TextView lcNextLiveTimeTv = rootView.findViewById(R.id.lcNextLiveTimeTv);
      if (lcNextLiveTimeTv == null) {
        break missingId;
      }

      missingName = "lcNextLiveTitleTv";
      TextView titleView = rootView.findViewById(R.id.lcNextLiveTitleTv);
      if (titleView == null) {
        break missingId;
      }

      // Casting here, after all four lookups, means a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      return new NextLiveBinding((ConstraintLayout) rootView, btnSubscribe, lcNextLiveNameTv, lcNextLiveTimeTv,
          titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

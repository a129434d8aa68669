/*
 * Binds the text_input layout: a LinearLayout root holding a FrameLayout, two TextViews, a
 * BackKeyEditText, an inner LinearLayout and a plain View. inflate creates the tree unattached,
 * optionally adds it to a parent and passes it to bind. bind resolves the six child views by ID
 * and builds the holder, which getRoot and the public fields then read from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.widget.BackKeyEditText;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView toolbarInputText;

  @NonNull
  public final BackKeyEditText inputEdit;

  /**
   * Looked up by its own ID under the root, so it is a separate reference from rootView unless the
   * root itself has that ID.
   */
  @NonNull
  public final LinearLayout inputRoot;

  @NonNull
  public final TextView inputSend;

  @NonNull
  public final View inputTop;

  /**
   * Parameter order is positional and must match the call in bind. inputSend and toolbarInputText
   * are both TextView, so swapping them still compiles.
   */
  private TextInputBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull TextView toolbarInputText,
      @NonNull BackKeyEditText inputEdit, @NonNull LinearLayout inputRoot,
      @NonNull TextView inputSend, @NonNull View inputTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.toolbarInputText = toolbarInputText;
    this.inputEdit = inputEdit;
    this.inputRoot = inputRoot;
    this.inputSend = inputSend;
    this.inputTop = inputTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, and a supplied parent only shapes
    // layout params until the addView below. That addView throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "lcPBottomFunctionContentView";
      FrameLayout contentView = rootView.findViewById(R.id.lc_p_bottom_function_content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "lcPIvToolbarInput";
      TextView toolbarInputText = rootView.findViewById(R.id.lc_p_iv_toolbar_input);
      if (toolbarInputText == null) {
        break missingId;
      }

      missingId = "lcPTextInputEdit";
      // The view under this ID must be a BackKeyEditText. The generic findViewById result is cast
      // on assignment, so any other widget type throws ClassCastException.
      BackKeyEditText inputEdit = rootView.findViewById(R.id.lc_p_text_input_edit);
      if (inputEdit == null) {
        break missingId;
      }

      missingId = "lcPTextInputRoot";
      LinearLayout inputRoot = rootView.findViewById(R.id.lc_p_text_input_root);
      if (inputRoot == null) {
        break missingId;
      }

      missingId = "lcPTextInputSend";
      TextView inputSend = rootView.findViewById(R.id.lc_p_text_input_send);
      if (inputSend == null) {
        break missingId;
      }

      missingId = "lcPTextInputTop";
      View inputTop = rootView.findViewById(R.id.lc_p_text_input_top);
      if (inputTop == null) {
        break missingId;
      }

      return new TextInputBinding((LinearLayout) rootView, contentView, toolbarInputText,
          inputEdit, inputRoot, inputSend, inputTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

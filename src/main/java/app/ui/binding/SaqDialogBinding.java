/*
 * Wraps the saq_dialog layout, whose top element is a RelativeLayout, so callers get typed access
 * to its close icon, message and icon views, six option buttons, submit button, answer container
 * and text input. inflate builds the layout and hands the root to bind. bind resolves every child
 * by ID before the private constructor stores them, so a binding holds all thirteen public views
 * or none. The names bind reports on failure come from its own string literals, and for the first
 * two views these differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class SaqDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is filled from R.id.lc_close_iv, and a failed lookup is reported as lcCloseIv
   * rather than closeIcon.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * This field is filled from R.id.lc_context_rl, and a failed lookup is reported as lcContextRl
   * rather than contextLayout.
   */
  @NonNull
  public final RelativeLayout contextLayout;

  /**
   * Options A through F are six separate required buttons. Any one of them missing from the layout
   * makes bind throw, even if the others are present.
   */
  @NonNull
  public final Button lcDialogSaqA;

  @NonNull
  public final Button lcDialogSaqB;

  @NonNull
  public final Button lcDialogSaqC;

  @NonNull
  public final Button lcDialogSaqD;

  @NonNull
  public final Button lcDialogSaqE;

  @NonNull
  public final Button lcDialogSaqF;

  @NonNull
  public final Button lcDialogSaqSubmit;

  @NonNull
  public final LinearLayout lcDlgQuestionAnswers;

  @NonNull
  public final EditText lcDlgQuestionEdit;

  @NonNull
  public final ImageView lcDlgSaqIcon;

  @NonNull
  public final TextView lcDlgSaqMsg;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so every stored
   * field is non-null.
   */
  private SaqDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout contextLayout, @NonNull Button lcDialogSaqA,
      @NonNull Button lcDialogSaqB, @NonNull Button lcDialogSaqC,
      @NonNull Button lcDialogSaqD, @NonNull Button lcDialogSaqE,
      @NonNull Button lcDialogSaqF, @NonNull Button lcDialogSaqSubmit,
      @NonNull LinearLayout lcDlgQuestionAnswers, @NonNull EditText lcDlgQuestionEdit,
      @NonNull ImageView lcDlgSaqIcon, @NonNull TextView lcDlgSaqMsg) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contextLayout = contextLayout;
    this.lcDialogSaqA = lcDialogSaqA;
    this.lcDialogSaqB = lcDialogSaqB;
    this.lcDialogSaqC = lcDialogSaqC;
    this.lcDialogSaqD = lcDialogSaqD;
    this.lcDialogSaqE = lcDialogSaqE;
    this.lcDialogSaqF = lcDialogSaqF;
    this.lcDialogSaqSubmit = lcDialogSaqSubmit;
    this.lcDlgQuestionAnswers = lcDlgQuestionAnswers;
    this.lcDlgQuestionEdit = lcDlgQuestionEdit;
    this.lcDlgSaqIcon = lcDlgSaqIcon;
    this.lcDlgSaqMsg = lcDlgSaqMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the dialog content detached; the caller must place it in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so bind gets the dialog root and not the
    // parent. A true flag with a null parent throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.saq_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaqDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A break from this labeled block jumps over the return to the throw. Because missingId is set
    // before each lookup, its last value names the lookup that failed.
    missingId: {
      // This label follows the resource ID, so the exception message names lcCloseIv even though
      // the field is closeIcon.
      missingId = "lcCloseIv";
      ImageView closeIcon = (ImageView) rootView.findViewById(R.id.lc_close_iv);
      if (closeIcon == null) {
        break missingId;
      }

      // As above, a missing R.id.lc_context_rl is reported as lcContextRl, not as contextLayout.
      missingId = "lcContextRl";
      RelativeLayout contextLayout = (RelativeLayout) rootView.findViewById(R.id.lc_context_rl);
      if (contextLayout == null) {
        break missingId;
      }

      missingId = "lcDialogSaqA";
      Button lcDialogSaqA = (Button) rootView.findViewById(R.id.lc_dialog_saq_a);
      if (lcDialogSaqA == null) {
        break missingId;
      }

      missingId = "lcDialogSaqB";
      Button lcDialogSaqB = (Button) rootView.findViewById(R.id.lc_dialog_saq_b);
      if (lcDialogSaqB == null) {
        break missingId;
      }

      missingId = "lcDialogSaqC";
      Button lcDialogSaqC = (Button) rootView.findViewById(R.id.lc_dialog_saq_c);
      if (lcDialogSaqC == null) {
        break missingId;
      }

      missingId = "lcDialogSaqD";
      Button lcDialogSaqD = (Button) rootView.findViewById(R.id.lc_dialog_saq_d);
      if (lcDialogSaqD == null) {
        break missingId;
      }

      missingId = "lcDialogSaqE";
      Button lcDialogSaqE = (Button) rootView.findViewById(R.id.lc_dialog_saq_e);
      if (lcDialogSaqE == null) {
        break missingId;
      }

      missingId = "lcDialogSaqF";
      Button lcDialogSaqF = (Button) rootView.findViewById(R.id.lc_dialog_saq_f);
      if (lcDialogSaqF == null) {
        break missingId;
      }

      missingId = "lcDialogSaqSubmit";
      Button lcDialogSaqSubmit = (Button) rootView.findViewById(R.id.lc_dialog_saq_submit);
      if (lcDialogSaqSubmit == null) {
        break missingId;
      }

      missingId = "lcDlgQuestionAnswers";
      LinearLayout lcDlgQuestionAnswers =
          (LinearLayout) rootView.findViewById(R.id.lc_dlg_question_answers);
      if (lcDlgQuestionAnswers == null) {
        break missingId;
      }

      missingId = "lcDlgQuestionEdit";
      EditText lcDlgQuestionEdit = (EditText) rootView.findViewById(R.id.lc_dlg_question_edit);
      if (lcDlgQuestionEdit == null) {
        break missingId;
      }

      missingId = "lcDlgSaqIcon";
      ImageView lcDlgSaqIcon = (ImageView) rootView.findViewById(R.id.lc_dlg_saq_icon);
      if (lcDlgSaqIcon == null) {
        break missingId;
      }

      missingId = "lcDlgSaqMsg";
      TextView lcDlgSaqMsg = (TextView) rootView.findViewById(R.id.lc_dlg_saq_msg);
      if (lcDlgSaqMsg == null) {
        break missingId;
      }

      // The cast requires the dialog's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all thirteen lookups succeeded.
      return new SaqDialogBinding((RelativeLayout) rootView, closeIcon, contextLayout, lcDialogSaqA,
          lcDialogSaqB, lcDialogSaqC, lcDialogSaqD, lcDialogSaqE, lcDialogSaqF, lcDialogSaqSubmit,
          lcDlgQuestionAnswers, lcDlgQuestionEdit, lcDlgSaqIcon, lcDlgSaqMsg);
    }
    // This is reached only through a break. For example, a missing submit button gives "Missing
    // required view with ID: lcDialogSaqSubmit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the address_dialog layout. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up the four required children by ID and creates the
 * binding only when all of them are found. Otherwise it throws a NullPointerException that names
 * the first missing ID. The root must be a LinearLayout because bind casts to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.address.view.AddressWebView;

public final class AddressDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final AddressWebView webView;

  @androidx.annotation.NonNull
  public final RelativeLayout goodsHeader;

  /**
   * Private, so bind is the only way to create an instance; each field is set once here and never
   * reassigned.
   */
  private AddressDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView closeView,
      @androidx.annotation.NonNull TextView titleView,
      @androidx.annotation.NonNull AddressWebView webView,
      @androidx.annotation.NonNull RelativeLayout goodsHeader) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.titleView = titleView;
    this.webView = webView;
    this.goodsHeader = goodsHeader;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AddressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AddressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; attaching is
    // done by hand below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AddressDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "lcDialogAddressClose";
      ImageView closeView = rootView.findViewById(R.id.lcDialogAddressClose);
      if (closeView == null) {
        break missingId;
      }

      missingId = "lcDialogAddressTitle";
      TextView titleView = rootView.findViewById(R.id.lcDialogAddressTitle);
      if (titleView == null) {
        break missingId;
      }

      missingId = "lcDialogAddressWebview";
      AddressWebView webView = rootView.findViewById(R.id.lcDialogAddressWebview);
      if (webView == null) {
        break missingId;
      }

      missingId = "lcDialogGoodsHeader";
      RelativeLayout goodsHeader = rootView.findViewById(R.id.lcDialogGoodsHeader);
      if (goodsHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AddressDialogBinding((LinearLayout) rootView, closeView, titleView, webView,
          goodsHeader);
    }
    // Reached only through a break. For example, if the close icon exists but the title does not,
    // the message ends with lcDialogAddressTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

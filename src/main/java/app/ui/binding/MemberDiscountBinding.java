/*
 * Gives typed access to the views of the member_discount layout, whose root is a CanvasClipLine.
 * Both inflate overloads inflate that layout and hand the root to bind, and bind can also be
 * called directly on a view that was already inflated. bind looks up each required child by ID and
 * returns a binding that holds them, or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class MemberDiscountBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type from View to
     * CanvasClipLine so callers need no cast.
     */
    @NonNull
    private final CanvasClipLine rootView_;
    @NonNull
    public final CanvasClipTextView discountDetailView;
    @NonNull
    public final CanvasClipLine discountView;

    private MemberDiscountBinding(@NonNull CanvasClipLine rootView, @NonNull CanvasClipTextView discountDetailView, @NonNull CanvasClipLine discountView) {
        this.rootView_ = rootView;
        this.discountDetailView = discountDetailView;
        this.discountView = discountView;
    }

    @Override
    @NonNull
    public CanvasClipLine getRoot() {
        return rootView_;
    }

    @NonNull
    public static MemberDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // while the parent still supplies layout params. Attaching is then done by hand, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.member_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberDiscountBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup first records its ID in missingId and then breaks out of the block on null.
        // The throw after the block therefore reports the first missing ID in check order; if both
        // children are absent, the message names memberDiscountDetail.
        missingId: {
            missingId = "memberDiscountDetail";
            CanvasClipTextView discountDetailView = rootView.findViewById(R.id.memberDiscountDetail);
            if (discountDetailView == null) {
                break missingId;
            }

            missingId = "memberDiscountView";
            CanvasClipLine discountView = rootView.findViewById(R.id.memberDiscountView);
            if (discountView == null) {
                break missingId;
            }

            // The cast assumes bind was given the layout's root; a root of any other class throws
            // ClassCastException here.
            return new MemberDiscountBinding((CanvasClipLine) rootView, discountDetailView, discountView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

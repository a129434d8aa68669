/*
 * Holds typed references to the five child views of the wbc_select_thumb layout, whose root is a
 * RelativeLayout. inflate creates the layout from its resource and passes the root to bind. bind
 * looks up each child by ID in a fixed order and throws a NullPointerException naming the first
 * missing one, so the private constructor is reached only after every lookup succeeds. getRoot
 * returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class WbcSelectThumbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox lcWbcSelectThumb;

    @NonNull
    public final ImageView lcWbcThumb;

    /**
     * Declared as a plain View, so any view class under this ID satisfies bind; callers need a
     * cast for anything beyond View methods.
     */
    @NonNull
    public final View lcWbcThumbBg;

    @NonNull
    public final ImageView lcWbcThumbDel;

    @NonNull
    public final TextView lcWbcThumbPageNumber;

    /**
     * The list has two ImageView parameters, lcWbcThumb and lcWbcThumbDel. The compiler cannot
     * tell them apart, so bind must pass them in exactly this order.
     */
    private WbcSelectThumbBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox lcWbcSelectThumb,
            @NonNull ImageView lcWbcThumb, @NonNull View lcWbcThumbBg,
            @NonNull ImageView lcWbcThumbDel, @NonNull TextView lcWbcThumbPageNumber) {
        this.rootView = rootView;
        this.lcWbcSelectThumb = lcWbcSelectThumb;
        this.lcWbcThumb = lcWbcThumb;
        this.lcWbcThumbBg = lcWbcThumbBg;
        this.lcWbcThumbDel = lcWbcThumbDel;
        this.lcWbcThumbPageNumber = lcWbcThumbPageNumber;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; it is the same
     * as passing null and false to the other overload.
     */
    @NonNull
    public static WbcSelectThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WbcSelectThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root that bind
        // searches. Attaching, when asked, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.wbc_select_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WbcSelectThumbBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        // The first null result jumps straight to the throw. For example, a missing lcWbcThumbDel
        // yields "Missing required view with ID: lcWbcThumbDel", and lcWbcThumbPageNumber is never
        // looked up.
        missingId: {
            missingId = "lcWbcSelectThumb";
            CheckBox lcWbcSelectThumb = rootView.findViewById(R.id.lcWbcSelectThumb);
            if (lcWbcSelectThumb == null) {
                break missingId;
            }

            missingId = "lcWbcThumb";
            ImageView lcWbcThumb = rootView.findViewById(R.id.lcWbcThumb);
            if (lcWbcThumb == null) {
                break missingId;
            }

            missingId = "lcWbcThumbBg";
            View lcWbcThumbBg = rootView.findViewById(R.id.lcWbcThumbBg);
            if (lcWbcThumbBg == null) {
                break missingId;
            }

            missingId = "lcWbcThumbDel";
            ImageView lcWbcThumbDel = rootView.findViewById(R.id.lcWbcThumbDel);
            if (lcWbcThumbDel == null) {
                break missingId;
            }

            missingId = "lcWbcThumbPageNumber";
            TextView lcWbcThumbPageNumber = rootView.findViewById(R.id.lcWbcThumbPageNumber);
            if (lcWbcThumbPageNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new WbcSelectThumbBinding((RelativeLayout) rootView, lcWbcSelectThumb, lcWbcThumb,
                    lcWbcThumbBg, lcWbcThumbDel, lcWbcThumbPageNumber);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

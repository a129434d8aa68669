/*
 * Wraps the live_subscribe layout, whose root is a ConstraintLayout holding a CanvasClipTextView
 * button plus name and time texts. inflate loads the layout and delegates to bind. bind finds each
 * child by id in turn and returns a populated holder, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class LiveSubscribeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from the id btnSubscribe, not from an id matching the field name.
     */
    @NonNull
    public final CanvasClipTextView subscribeButton;
    @NonNull
    public final MediumBoldTextView nextLiveName;
    @NonNull
    public final TextView nextLiveTime;

    private LiveSubscribeBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull CanvasClipTextView subscribeButton,
                                 @NonNull MediumBoldTextView nextLiveName,
                                 @NonNull TextView nextLiveTime) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.nextLiveName = nextLiveName;
        this.nextLiveTime = nextLiveTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false attach: the root is inflated without container layout parameters
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_subscribe, parent, false);
        if (attachToParent) {
            // parent is nullable in the signature, yet this call needs it; attachToParent true
            // with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveSubscribeBinding bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            // The assignment narrows through findViewById's generic return, so a different view
            // class under btnSubscribe throws ClassCastException here.
            CanvasClipTextView subscribeButton = view.findViewById(R.id.btnSubscribe);
            if (subscribeButton == null) {
                missingId = "btnSubscribe";
                break missingId;
            }
            MediumBoldTextView nextLiveName = view.findViewById(R.id.lcNextLiveNameTv);
            if (nextLiveName == null) {
                missingId = "lcNextLiveNameTv";
                break missingId;
            }
            TextView nextLiveTime = view.findViewById(R.id.lcNextLiveTimeTv);
            if (nextLiveTime == null) {
                missingId = "lcNextLiveTimeTv";
                break missingId;
            }
            // The root is cast to ConstraintLayout only once all three children are found; a root
            // of another type throws ClassCastException.
            return new LiveSubscribeBinding((ConstraintLayout) view, subscribeButton, nextLiveName,
                    nextLiveTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

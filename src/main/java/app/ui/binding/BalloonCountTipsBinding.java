/*
 * Gives typed access to the views of the balloon_count_tips layout: a RelativeLayout root that
 * holds one TextView. The inflate methods create the layout and pass its root to bind. bind looks
 * up the TextView by id and either wraps both views or throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class BalloonCountTipsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Found under R.id.balloonCountTipsView anywhere inside the root, and never null once
     * construction succeeds.
     */
    @androidx.annotation.NonNull
    public final TextView balloonCountTipsView;

    private BalloonCountTipsBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                    @androidx.annotation.NonNull TextView balloonCountTipsView) {
        this.rootView = rootView;
        this.balloonCountTipsView = balloonCountTipsView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BalloonCountTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BalloonCountTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment stays false so the call returns the inflated root itself, which bind casts;
        // addView attaches it afterwards, and that needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.balloon_count_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BalloonCountTipsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.balloonCountTipsView;
            missingId = "balloonCountTipsView";
            TextView balloonCountTipsView = rootView.findViewById(id);
            if (balloonCountTipsView == null) {
                break missingId;
            }

            // The cast runs only after the lookup succeeds, so a missing view is reported before a
            // root of the wrong type fails with ClassCastException.
            return new BalloonCountTipsBinding((RelativeLayout) rootView, balloonCountTipsView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the im_message_item_time layout, a LinearLayout root holding one TextView for the time
 * row. inflate builds the tree and passes it to bind, which returns a binding only when
 * lcImMessageItemTime is found and otherwise throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * View binding for the time row of the IM message list.
 */
public final class ImMessageItemTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView time;

    private ImMessageItemTimeBinding(@NonNull LinearLayout root, @NonNull TextView time) {
        this.root = root;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImMessageItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImMessageItemTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root keep its layout attributes
        // without being attached. addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.im_message_item_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImMessageItemTimeBinding bind(@NonNull View rootView) {
        String missingId;
        TextView time = rootView.findViewById(R.id.lcImMessageItemTime);
        if (time != null) {
            // The cast requires the root of the passed view to be a LinearLayout.
            return new ImMessageItemTimeBinding((LinearLayout) rootView, time);
        } else {
            missingId = "lcImMessageItemTime";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

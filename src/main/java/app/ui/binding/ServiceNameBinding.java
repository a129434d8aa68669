/*
 * Gives typed access to a service row layout's icon and name text under a RelativeLayout root.
 * Both inflate overloads end in bind. bind looks up the two views by ID and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it returns an instance with
 * both references fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * 服务名
 */
public final class ServiceNameBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView icon;

    /**
     * Found under the resource ID textServiceName; that ID, not this field name, is what the error
     * message reports if it is missing.
     */
    @NonNull
    public final TextView serviceName;

    /**
     * Private; only bind calls it, after both lookups have returned non-null views.
     */
    private ServiceNameBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView icon,
            @NonNull TextView serviceName
            ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.serviceName = serviceName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ServiceNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's declared layout params are ignored and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so that it returns the row root for bind rather than
        // the parent. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.service_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceNameBinding bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // icon is checked first: a layout lacking both views reports "icon", and textServiceName
        // is never looked up.
        missingId: {
            missingId = "icon";
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "textServiceName";
            TextView textServiceName = rootView.findViewById(R.id.textServiceName);
            if (textServiceName == null) {
                break missingId;
            }
            // The layout's root element must be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new ServiceNameBinding((RelativeLayout) rootView,icon,textServiceName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

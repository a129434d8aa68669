/*
 * Inflates or wraps a RelativeLayout whose only bound child is a ViewStub, and returns a binding
 * that keeps the stub itself rather than its content. bind looks up the stub by ID and throws
 * NullPointerException naming the ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class MiCountdownBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Calling inflate() on the stub removes it from the tree and returns the new view, so that
     * return value, not this field, refers to the shown content.
     */
    @NonNull
    public final ViewStub miCountdown;

    private MiCountdownBinding(@NonNull RelativeLayout rootLayout, @NonNull ViewStub miCountdown) {
        this.rootLayout = rootLayout;
        this.miCountdown = miCountdown;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MiCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mi_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiCountdownBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "miccountdown";
            // Binding must happen while the stub is still in the tree; once it has been inflated,
            // this lookup fails.
            ViewStub miCountdown = rootView.findViewById(R.id.miccountdown);
            if (miCountdown == null) {
                break missingId;
            }

            return new MiCountdownBinding((RelativeLayout) rootView, miCountdown);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

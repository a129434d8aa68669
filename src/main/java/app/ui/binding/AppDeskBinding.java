/*
 * Wraps the app_desk layout by inflating it or taking an already inflated view, then finding the
 * display RelativeLayout and the AppHolder inside it by ID and keeping them in final fields. Both
 * inflate overloads end in bind, which either returns a complete binding or throws, so a returned
 * object never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppHolder;

/**
 * View binding for app desk
 */
public final class AppDeskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout display;

    @NonNull
    public final AppHolder holder;

    private AppDeskBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout display,
            @NonNull AppHolder holder) {
        this.root = root;
        this.display = display;
        this.holder = holder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppDeskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDeskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.app_desk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDeskBinding bind(@NonNull View rootView) {
        String missingId;
        // IDs are checked in order, display then holder, and only the first one that is absent is
        // named in the exception.
        RelativeLayout display = rootView.findViewById(R.id.lcAppDeskDisplay);
        if (display != null) {
            AppHolder holder = rootView.findViewById(R.id.lcAppDeskHolder);
            if (holder != null) {
                return new AppDeskBinding((RelativeLayout) rootView, display, holder);
            } else {
                missingId = "lcAppDeskHolder";
            }
        } else {
            missingId = "lcAppDeskDisplay";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

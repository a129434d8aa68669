/*
 * Inflates the assistant config item and binds two option containers, their labels and a confirm
 * text. bind resolves every view up front and passes them to a private constructor that only
 * stores them, so the same binding can also wrap a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_assistant_config. */
public final class ConfigItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CanvasClipConst clFemale;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final CanvasClipConst clMale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvConfirm;

    private ConfigItemBinding(@NonNull LinearLayout rootView, @NonNull CanvasClipConst clFemale, @NonNull TextView tvFemale, @NonNull CanvasClipConst clMale, @NonNull TextView tvMale, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.clFemale = clFemale;
        this.tvFemale = tvFemale;
        this.clMale = clMale;
        this.tvMale = tvMale;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params and attachment is done below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_assistant_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigItemBinding bind(@NonNull View rootView) {
        // Each result is cast to its field type, so a view of another class under one of these ids
        // throws ClassCastException, and a missing id passes null into the constructor.
        return new ConfigItemBinding((LinearLayout) rootView, (CanvasClipConst) rootView.findViewById(R.id.clFemale), (TextView) rootView.findViewById(R.id.tvFemale), (CanvasClipConst) rootView.findViewById(R.id.clMale), (TextView) rootView.findViewById(R.id.tvMale), (TextView) rootView.findViewById(R.id.tvConfirm));
    }
}

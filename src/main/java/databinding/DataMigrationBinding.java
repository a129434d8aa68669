/*
 * Inflates or wraps the data migration view and resolves an image and a progress text. Three entry
 * points lead to one private constructor: inflate without a parent delegates to inflate with a
 * parent, which creates the view, and bind wraps a view made elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.data_migration. */
public final class DataMigrationBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivMigration;
    @NonNull
    public final TextView tvProgress;

    private DataMigrationBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivMigration = rootView.findViewById(R.id.iv_migration);
        this.tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DataMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.data_migration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DataMigrationBinding(root);
    }

    @NonNull
    public static DataMigrationBinding bind(@NonNull View rootView) {
        // No type check is made on rootView, and only the two ids are searched below it.
        return new DataMigrationBinding(rootView);
    }
}

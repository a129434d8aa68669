/*
 * Holds the views of one document row in the material list: a swipe layout with a delete button, a
 * check box, name and size texts, and an action view. Each factory either inflates a root view or
 * takes one, and the private constructor looks every child up once by id, so callers read fields
 * instead of searching the tree. tvDocumentName and tvDocumentSize are the same objects as
 * nameText and sizeText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.widgets.SwipeLayout;

/** Binds R.layout.material_document_item. */
public final class MaterialDocumentItemBinding implements ViewBinding {

    /**
     * The inflated or bound view. getRoot returns it so the caller can place or reuse the row.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView actionButton;
    /** The name and size views under the names the group page reads. */
    @NonNull
    public final TextView tvDocumentName;
    @NonNull
    public final TextView tvDocumentSize;

    /**
     * Lookups run once here, so each field holds whatever view its id resolves to at bind time.
     * The two aliases at the end reuse those references instead of searching again, so writing
     * through either name changes the same TextView.
     */
    private MaterialDocumentItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.swipeLayout = rootView.findViewById(R.id.u2);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.nameText = rootView.findViewById(R.id.name_text);
        this.sizeText = rootView.findViewById(R.id.size_text);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.tvDocumentName = nameText;
        this.tvDocumentSize = sizeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent only for layout params and is never attached here, so
        // attachment depends only on attachToParent; passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.material_document_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MaterialDocumentItemBinding(root);
    }

    @NonNull
    public static MaterialDocumentItemBinding bind(@NonNull View rootView) {
        return new MaterialDocumentItemBinding(rootView);
    }
}

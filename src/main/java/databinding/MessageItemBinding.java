/*
 * Wraps the inflated frame of one message row. It looks up no children, so callers reach them
 * through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.message_item: the frame of one message of the assistant's list. */
public final class MessageItemBinding implements ViewBinding {
    private final View rootView;

    private MessageItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached and added only on request, so a list adapter can pass false
        // and let the list attach it. Passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MessageItemBinding(root);
    }
}

/*
 * Gives typed access to a RelativeLayout root and its single required EmojiTextView child. inflate
 * builds the tree and hands it to bind, which throws a NullPointerException naming the field when
 * the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class EmojiInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmojiTextView lcPInputEmojiIcon;

    /**
     * Only bind calls this, after the child lookup has succeeded.
     */
    private EmojiInputBinding(@NonNull RelativeLayout rootView, @NonNull EmojiTextView lcPInputEmojiIcon) {
        this.rootView = rootView;
        this.lcPInputEmojiIcon = lcPInputEmojiIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching happens separately, so the method
        // returns the inflated root even when it is attached.
        View root = inflater.inflate(R.layout.M2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiInputBinding bind(@NonNull View rootView) {
        String missingId;
        // A missing child leaves the block through break and reaches the throw; success returns
        // from inside the block.
        missingId: {
            EmojiTextView lcPInputEmojiIcon = rootView.findViewById(R.id.Dc);
            if (lcPInputEmojiIcon == null) {
                missingId = "lcPInputEmojiIcon";
                break missingId;
            }
            // Throws ClassCastException if the bound view is not a RelativeLayout.
            return new EmojiInputBinding((RelativeLayout) rootView, lcPInputEmojiIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

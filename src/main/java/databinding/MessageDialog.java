/*
 * Binds a frame that holds a pull-to-refresh layout and a scroll-to-bottom image from the layout
 * named in the class comment. The child lookups and casts happen in bind, which inflate also ends
 * in; the constructor only stores the three references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_assistant_free_list. */
public final class MessageDialog implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HqwxRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView ivScrollToBottom;

    private MessageDialog(@NonNull FrameLayout rootView, @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull ImageView ivScrollToBottom) {
        this.rootView = rootView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.ivScrollToBottom = ivScrollToBottom;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialog inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assistant_free_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDialog bind(@NonNull View rootView) {
        // The root is cast to FrameLayout, so bind accepts only a view whose top element is a
        // FrameLayout and otherwise throws ClassCastException. The child casts likewise require
        // each id to name that widget type.
        return new MessageDialog((FrameLayout) rootView, (HqwxRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout), (ImageView) rootView.findViewById(R.id.ivScrollToBottom));
    }
}

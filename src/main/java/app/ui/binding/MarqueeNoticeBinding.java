/*
 * Binds the marquee_notice layout. Unlike the other bindings here, this layout is inflated
 * straight into a required parent instead of being returned as a root of its own. The parent
 * therefore becomes the binding's root, and bind finds the content TextView inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class MarqueeNoticeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView lcMarqueeNoticeContent;

    private MarqueeNoticeBinding(@NonNull View rootView, @NonNull TextView lcMarqueeNoticeContent) {
        this.rootView = rootView;
        this.lcMarqueeNoticeContent = lcMarqueeNoticeContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front with a NullPointerException whose message is
        // "parent", before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent and returns parent, so the
        // layout's views become children of parent and bind is given parent itself.
        inflater.inflate(R.layout.marquee_notice, parent);
        return bind(parent);
    }

    @NonNull
    public static MarqueeNoticeBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        missingId: {
            missingId = "lcMarqueeNoticeContent";
            TextView lcMarqueeNoticeContent = rootView.findViewById(R.id.lcMarqueeNoticeContent);
            if (lcMarqueeNoticeContent == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any container passed to inflate
            // can serve as the root.
            return new MarqueeNoticeBinding(rootView, lcMarqueeNoticeContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

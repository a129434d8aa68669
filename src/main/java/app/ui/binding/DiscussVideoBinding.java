/*
 * Holds typed references to the views of the discuss_video layout: a LinearLayout root, a nested
 * discuss section bound through LiveChatBinding, a video icon and a video layout. inflate creates
 * the tree and hands it to bind, which looks up each child by ID and either returns a filled
 * holder or throws naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

public final class DiscussVideoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LiveChatBinding discuss;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final LinearLayout videoLayout;

    private DiscussVideoBinding(@NonNull LinearLayout root, @NonNull LiveChatBinding discuss, @NonNull ImageView videoIcon, @NonNull LinearLayout videoLayout) {
        this.root = root;
        this.discuss = discuss;
        this.videoIcon = videoIcon;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DiscussVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscussVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater turn the root's layout_ attributes
        // into the parent's layout params; attaching, when asked for, is done on the next line, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.discuss_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscussVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        missingId: {
            missingId = "lcLDiscussLayout";
            View discussView = rootView.findViewById(R.id.lcLDiscussLayout);
            if (discussView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before the icon and layout
            // lookups run.
            LiveChatBinding discuss = LiveChatBinding.bind(discussView);
            missingId = "lcLVideoIcon";
            ImageView videoIcon = rootView.findViewById(R.id.lcLVideoIcon);
            if (videoIcon == null) {
                break missingId;
            }
            missingId = "lcLVideoLayout";
            LinearLayout videoLayout = rootView.findViewById(R.id.lcLVideoLayout);
            if (videoLayout == null) {
                break missingId;
            }
            // The root cast assumes the layout's top view is a LinearLayout; any other type ends
            // in a ClassCastException.
            return new DiscussVideoBinding((LinearLayout) rootView, discuss, videoIcon, videoLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

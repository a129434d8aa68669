/*
 * Binds one thread comment's writer name, content and like text. It can be built two ways: inflate
 * creates the layout and binds its root, while bind wraps an existing LinearLayout that already
 * holds views with these ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of second_level_comment_detail: one comment of a thread, its writer, text and likes. */
public final class SecondLevelCommentDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView nameText;
    public final TextView contentText;
    public final TextView likeText;

    private SecondLevelCommentDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        nameText = rootView.findViewById(R.id.name_text);
        contentText = rootView.findViewById(R.id.content_text);
        likeText = rootView.findViewById(R.id.like_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The same views in another layout that holds them (a question's comment row). */
    public static SecondLevelCommentDetailBinding bind(LinearLayout rootView) {
        // No inflation happens here; the lookups search the given root, so if that root lacks one
        // of the three ids, the matching field is null.
        return new SecondLevelCommentDetailBinding(rootView);
    }

    public static SecondLevelCommentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.second_level_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a LinearLayout root element.
        return new SecondLevelCommentDetailBinding((LinearLayout) root);
    }
}

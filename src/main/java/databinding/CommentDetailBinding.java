/*
 * Inflates the comment detail screen and resolves its title bar, content area, refresh layout,
 * status view and reply input once, exposing them as public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** The views of comment_detail: a comment's thread and the reply input. */
public final class CommentDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final View contentLayout;
    public final HqwxRefreshLayout refreshLayout;
    public final LoadingDataStatusView statusView;
    public final EditText commentInput;

    /**
     * Views are looked up from the LinearLayout root in field order, and each search covers the
     * whole tree below it.
     */
    private CommentDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        contentLayout = rootView.findViewById(R.id.content_layout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        statusView = rootView.findViewById(R.id.status_view);
        commentInput = rootView.findViewById(R.id.comment_input);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommentDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout attributes are not applied at inflation. The cast requires the layout's
        // top element to be a LinearLayout, or it throws ClassCastException.
        return new CommentDetailBinding((LinearLayout) inflater.inflate(R.layout.comment_detail, null, false));
    }
}

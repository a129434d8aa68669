/*
 * Holds the views of the download detail screen, each looked up once from a single inflated tree
 * so callers can reach them as fields. inflate builds the tree and hands its root to the private
 * constructor, which resolves every id. The two nested holders repeat that lookup inside the
 * select info bar and the empty view, so their ids are searched only within those subtrees. The
 * root comes back unattached, and the caller must add it to a window or parent itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.download_detail, with its select info bar and empty view. */
public final class DownloadDetailBinding implements ViewBinding {

    /**
     * Kept only for getRoot. Every public field below is a view inside this tree.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View backView;
    @NonNull
    public final TextView downloadPageView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView editView;
    @NonNull
    public final SelectInfoBar selectInfoBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyLayout emptyLayout;
    @NonNull
    public final View includeBottomBar;

    private DownloadDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.backView = rootView.findViewById(R.id.back_view);
        this.downloadPageView = rootView.findViewById(R.id.download_page_view);
        this.countView = rootView.findViewById(R.id.count_view);
        this.editView = rootView.findViewById(R.id.edit_view);
        // The bar's own root is found first and then wrapped, so SelectInfoBar resolves info_text
        // under the bar alone rather than across the whole screen.
        this.selectInfoBar = new SelectInfoBar(rootView.findViewById(R.id.select_info_bar));
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        // Same scoping as the bar: tip_text and action_view are searched only under empty_layout.
        this.emptyLayout = new EmptyLayout(rootView.findViewById(R.id.empty_layout));
        this.includeBottomBar = rootView.findViewById(R.id.include_bottom_bar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
     * to anything. Its layout_ attributes apply only once the caller adds it to a container.
     */
    @NonNull
    public static DownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new DownloadDetailBinding(inflater.inflate(R.layout.download_detail, null, false));
    }

    /**
     * Holder for the included select info bar. Its constructor is package-private, so only the
     * outer binding creates it.
     */
    public static final class SelectInfoBar {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView infoText;

        SelectInfoBar(@NonNull View rootView) {
            this.rootView = rootView;
            this.infoText = rootView.findViewById(R.id.info_text);
        }

        @NonNull
        public View getRoot() {
            return rootView;
        }
    }

    /**
     * Holder for the empty view's tip and action. Its fields are final, so they are resolved once,
     * when the outer binding is built.
     */
    public static final class EmptyLayout {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView tipText;
        @NonNull
        public final View actionView;

        EmptyLayout(@NonNull View rootView) {
            this.rootView = rootView;
            this.tipText = rootView.findViewById(R.id.tip_text);
            this.actionView = rootView.findViewById(R.id.action_view);
        }

        @NonNull
        public View getRoot() {
            return rootView;
        }
    }
}

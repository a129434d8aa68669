/*
 * Exposes the mock ranking block's ranks text and its "more" text view. The only factory is
 * inflate, and the private constructor looks up both views once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_mock_rank, the top of the mock's ranking, with the way to the full ranking. */
public final class ItemMockRankBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvRanks;
    public final TextView tvMore;

    /**
     * Each lookup yields null if the layout lacks that id.
     */
    private ItemMockRankBinding(View rootView) {
        this.rootView = rootView;
        this.tvRanks = rootView.findViewById(R.id.tv_ranks);
        this.tvMore = rootView.findViewById(R.id.tv_more);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMockRankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the block itself; parent contributes only layout
        // params.
        View root = inflater.inflate(R.layout.item_mock_rank, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent.
            parent.addView(root);
        }
        return new ItemMockRankBinding(root);
    }
}

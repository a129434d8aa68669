/*
 * Inflates the goods select dialog's LinearLayout and binds its title, close view, list container,
 * list and confirm text. There is only a no-parent inflate, so the caller attaches getRoot, for
 * example as a dialog's content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of goods_select_dialog. */
public final class GoodsSelectDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final TextView tvTitle;
    public final View closeView;
    public final FrameLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;

    private GoodsSelectDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // contentLayout is the root itself, not a child, so both fields refer to one LinearLayout.
        contentLayout = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.close_view);
        listContainer = rootView.findViewById(R.id.list_container);
        // Searched from the root, so the list is found whether or not it sits inside
        // listContainer.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsSelectDialogBinding inflate(LayoutInflater inflater) {
        // The cast requires the goods_select_dialog root to be a LinearLayout.
        return new GoodsSelectDialogBinding((LinearLayout) inflater.inflate(R.layout.goods_select_dialog, null, false));
    }
}

/*
 * Inflates the same un_like_dialog layout as the dialog binding, this time against a required
 * parent, and finds five of its views. Unlike the dialog binding, it keeps the root as a plain
 * View and does not look up the border. It therefore does not rely on the root being a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.tiku.R;

/** Binds the dislike form (R.layout.un_like_dialog) inflated into the inline UnLikeLayout. */
public final class UnLikeLayoutBinding implements ViewBinding {
    private final View rootView;
    public final View closeIcon;
    public final RecyclerView recycleView;
    public final MaxCountLimitEditText editText;
    public final TextView counterView;
    public final TextView tvSubmit;

    private UnLikeLayoutBinding(View rootView) {
        this.rootView = rootView;
        closeIcon = rootView.findViewById(R.id.close_icon);
        recycleView = rootView.findViewById(R.id.recycle_view);
        editText = rootView.findViewById(R.id.edit_text);
        counterView = rootView.findViewById(R.id.counter_view);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UnLikeLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the form gets parent's layout params. It
        // is added only when attachToParent is true.
        View form = inflater.inflate(R.layout.un_like_dialog, parent, false);
        if (attachToParent) {
            parent.addView(form);
        }
        return new UnLikeLayoutBinding(form);
    }
}

/*
 * Binds a teacher's next-live row, with its name text, time text and subscribe button. The single
 * inflate factory passes the new root to a private constructor, which looks up all three once. The
 * subscribe button is a clip text view, so the layout must use that type under its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.zaltenex.edu.R;

/** Binds R.layout.lc_teacher_live_item: a teacher's next live, its name, its time and the subscribe button. */
public final class LcTeacherLiveItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView lcNextLiveNameTv;
    public final TextView lcNextLiveTimeTv;
    public final CanvasClipTextView btnSubscribe;

    /**
     * Each lookup gives null for a missing id, and throws ClassCastException if the view there is
     * of the wrong type.
     */
    private LcTeacherLiveItemBinding(View root) {
        rootView = root;
        lcNextLiveNameTv = root.findViewById(R.id.lcNextLiveNameTv);
        lcNextLiveTimeTv = root.findViewById(R.id.lcNextLiveTimeTv);
        // Declared as the clip text view type, so a plain TextView under this id fails at
        // construction.
        btnSubscribe = root.findViewById(R.id.btnSubscribe);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LcTeacherLiveItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the row as the return value, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.lc_teacher_live_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new LcTeacherLiveItemBinding(root);
    }
}

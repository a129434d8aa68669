/*
 * Binds the head of a week's weekly tests, whose only looked-up view is the countdown text view.
 * It is created only through inflate and a private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_weekly_test_time, the head of a week's weekly tests: its countdown. */
public final class ItemWeeklyTestTimeBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvCountdown;

    private ItemWeeklyTestTimeBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once and null if the id is absent.
        this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeeklyTestTimeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the head view itself.
        View root = inflater.inflate(R.layout.item_weekly_test_time, parent, false);
        if (attachToParent) {
            // A null parent here throws when attachToParent is true.
            parent.addView(root);
        }
        return new ItemWeeklyTestTimeBinding(root);
    }
}

/*
 * Inflates layout video_speed without a parent and finds its five speed option text views,
 * numbered 0 to 4 by their ids. The root is cast to LinearLayout, so a different root type in the
 * layout fails in inflate with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.playercontroller.R;

/** Binds R.layout.video_speed, the speed picker: five options over a background that dismisses. */
public final class SpeedBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView speedOption0;
    public final TextView speedOption1;
    public final TextView speedOption2;
    public final TextView speedOption3;
    public final TextView speedOption4;

    private SpeedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.speedOption0 = rootView.findViewById(R.id.speed_option_0);
        this.speedOption1 = rootView.findViewById(R.id.speed_option_1);
        this.speedOption2 = rootView.findViewById(R.id.speed_option_2);
        this.speedOption3 = rootView.findViewById(R.id.speed_option_3);
        this.speedOption4 = rootView.findViewById(R.id.speed_option_4);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height from the XML are not turned
        // into layout params, so whoever shows the view supplies its size.
        View root = inflater.inflate(R.layout.video_speed, null, false);
        return new SpeedBinding((LinearLayout) root);
    }
}

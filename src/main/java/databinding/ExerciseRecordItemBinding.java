/*
 * Binds the title of one exercise-record filter row. The only inflate overload needs a parent
 * argument, so rows are sized against the container they are placed in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.exercise_record_item, a filter of the exercise records: its title. */
public final class ExerciseRecordItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView title;

    private ExerciseRecordItemBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseRecordItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False here lets the inflater build LayoutParams from the parent without adding the row.
        // Attaching happens just below when asked.
        View root = inflater.inflate(R.layout.exercise_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExerciseRecordItemBinding(root);
    }
}

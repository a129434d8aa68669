/*
 * Binds the mock area layout, whose only referenced child is a RecyclerView; inflate builds the
 * tree with no parent, and the constructor finds that list once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_mock_area, the grid of a mock's areas. */
public final class ActivityMockAreaBinding implements ViewBinding {

    private final View rootView;
    public final RecyclerView recyclerView;

    private ActivityMockAreaBinding(View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from its XML until the caller attaches
        // it.
        return new ActivityMockAreaBinding(inflater.inflate(R.layout.activity_mock_area, null, false));
    }
}

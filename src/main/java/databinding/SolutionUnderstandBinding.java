/*
 * Merges layout solution_understand into the given parent and finds its two check boxes there. The
 * parent, not a new view, is the root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.solution_understand, merged into its parent: the analysis' understood and not-understood buttons. */
public final class SolutionUnderstandBinding implements ViewBinding {

    private final View rootView;
    public final CheckBox understandButton;
    public final CheckBox notUnderstandButton;

    private SolutionUnderstandBinding(View rootView) {
        this.rootView = rootView;
        // Each check box keeps its own checked state, and nothing in this binding links the two.
        this.understandButton = rootView.findViewById(R.id.understand_button);
        this.notUnderstandButton = rootView.findViewById(R.id.not_understand_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SolutionUnderstandBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating must come first, because the constructor searches the parent, so the buttons
        // must already be among its descendants.
        inflater.inflate(R.layout.solution_understand, parent);
        return new SolutionUnderstandBinding(parent);
    }
}

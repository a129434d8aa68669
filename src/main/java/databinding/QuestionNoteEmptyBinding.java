/*
 * Binds the empty-notes view of a question: the empty message, a tip and the button that starts a
 * new note. inflate creates it, adds it to parent on request and finds the three views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of question_note_empty: a question with no notes yet, and the button to write one. */
public final class QuestionNoteEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyText;
    public final TextView tipText;
    public final TextView addNoteButton;

    /**
     * Each field is null if the layout has no view with its id.
     */
    private QuestionNoteEmptyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        emptyText = rootView.findViewById(R.id.empty_text);
        tipText = rootView.findViewById(R.id.tip_text);
        addNoteButton = rootView.findViewById(R.id.add_note_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QuestionNoteEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_note_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a LinearLayout root element, and attachToParent true needs a non-null
        // parent.
        return new QuestionNoteEmptyBinding((LinearLayout) root);
    }
}

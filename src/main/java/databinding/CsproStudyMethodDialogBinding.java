/*
 * Inflates the study method dialog without a parent and resolves a background image, a close view
 * and three option views, each paired with its text, as public final fields. inflate never adds
 * the root anywhere, so the caller attaches it itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.cspro_study_method_dialog: the blurred background, close, and the three study options. */
public final class CsproStudyMethodDialogBinding implements ViewBinding {

    private final View rootView;
    public final ImageView backgroundView;
    public final View closeView;
    public final View firstOptionView;
    public final TextView firstOptionText;
    public final View secondOptionView;
    public final TextView secondOptionText;
    public final View reviewModeOptionView;
    public final TextView reviewModeOptionText;

    /**
     * Each option is held twice, as its container view and as the TextView under the id with the
     * _text suffix, so the container and its label can be handled separately.
     */
    private CsproStudyMethodDialogBinding(View rootView) {
        this.rootView = rootView;
        backgroundView = rootView.findViewById(R.id.cspro_study_method_background);
        closeView = rootView.findViewById(R.id.cspro_study_method_close);
        firstOptionView = rootView.findViewById(R.id.cspro_study_method_first);
        firstOptionText = rootView.findViewById(R.id.cspro_study_method_first_text);
        secondOptionView = rootView.findViewById(R.id.cspro_study_method_second);
        secondOptionText = rootView.findViewById(R.id.cspro_study_method_second_text);
        reviewModeOptionView = rootView.findViewById(R.id.cspro_study_method_review);
        reviewModeOptionText = rootView.findViewById(R.id.cspro_study_method_review_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproStudyMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout attributes are not applied at inflation and no
        // view is attached.
        return new CsproStudyMethodDialogBinding(inflater.inflate(R.layout.cspro_study_method_dialog, null, false));
    }
}

/*
 * Inflates R.layout.video_network_cover without a parent and keeps its ConstraintLayout root with
 * the title and tip texts and the continue, always continue and retry views, all found once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.playercontroller.R;

/**
 * Binds R.layout.video_network_cover, the network notice over the player (NetworkCover names its
 * binding so): title, tip, continue, always continue and retry.
 */
public final class IntegrationPresenterImpl implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView titleText;
    public final TextView tipText;
    public final TextView continueButton;
    public final TextView alwaysContinueButton;
    public final TextView retryButton;

    /**
     * These ids come from the R of the playercontroller package, so they must exist in that
     * package's layout; an absent id leaves its field null.
     */
    private IntegrationPresenterImpl(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
        this.tipText = rootView.findViewById(R.id.tip_text);
        this.continueButton = rootView.findViewById(R.id.continue_button);
        this.alwaysContinueButton = rootView.findViewById(R.id.always_continue_button);
        this.retryButton = rootView.findViewById(R.id.retry_button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntegrationPresenterImpl inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller attaches the root itself; the
        // cast needs a ConstraintLayout root element.
        View root = inflater.inflate(R.layout.video_network_cover, null, false);
        return new IntegrationPresenterImpl((ConstraintLayout) root);
    }
}

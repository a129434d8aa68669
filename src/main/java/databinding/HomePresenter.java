/*
 * Binds the speech input views of R.layout.assistant_speech_layout onto a ViewGroup: the
 * inspiration layout at the bottom, a backdrop, waiting and recording hints, a recording
 * indicator, a switch icon, stop and close views and a speech touch layout. Unlike the other
 * bindings here, inflate attaches the layout's views straight into the given parent and then binds
 * that parent, so the parent itself becomes the root. The constructor only stores the views it is
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.studycenter.assistant.speech.widgets.SpeechTouchLayout;
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.InspirationBottomLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.assistant_speech_layout, the assistant's speech input. */
public final class HomePresenter implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final InspirationBottomLayout inspirationView;

    @NonNull
    public final View backdropView;

    @NonNull
    public final TextView waitingHintView;

    @NonNull
    public final TextView recordHintView;

    @NonNull
    public final View recordingIndicator;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final View stopView;

    @NonNull
    public final View closeView;

    @NonNull
    public final SpeechTouchLayout speechTouchLayout;

    private HomePresenter(@NonNull ViewGroup rootView, @NonNull InspirationBottomLayout inspirationView, @NonNull View backdropView, @NonNull TextView waitingHintView, @NonNull TextView recordHintView, @NonNull View recordingIndicator, @NonNull ImageView ivSwitch, @NonNull View stopView, @NonNull View closeView, @NonNull SpeechTouchLayout speechTouchLayout) {
        this.rootView = rootView;
        this.inspirationView = inspirationView;
        this.backdropView = backdropView;
        this.waitingHintView = waitingHintView;
        this.recordHintView = recordHintView;
        this.recordingIndicator = recordingIndicator;
        this.ivSwitch = ivSwitch;
        this.stopView = stopView;
        this.closeView = closeView;
        this.speechTouchLayout = speechTouchLayout;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePresenter inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToParent true the inflater adds the layout's views to parent and returns
        // parent, so the lookups that follow run in parent's tree; parent must not be null.
        inflater.inflate(R.layout.assistant_speech_layout, parent, true);
        return bind(parent);
    }

    @NonNull
    public static HomePresenter bind(@NonNull View rootView) {
        // Each id is looked up once under rootView and cast to its field type; a view of another
        // type fails with ClassCastException, and a missing id leaves that field null.
        return new HomePresenter((ViewGroup) rootView, (InspirationBottomLayout) rootView.findViewById(R.id.inspirationView), rootView.findViewById(R.id.backdropView), (TextView) rootView.findViewById(R.id.waitingHintView), (TextView) rootView.findViewById(R.id.recordHintView), rootView.findViewById(R.id.recordingIndicator), (ImageView) rootView.findViewById(R.id.ivSwitch), rootView.findViewById(R.id.stopView), rootView.findViewById(R.id.closeView), (SpeechTouchLayout) rootView.findViewById(R.id.speechTouchLayout));
    }
}

/*
 * Inflates layout speech_touch_layout, optionally adds it to a parent, and collects its idle view,
 * record background and recording animation view. Both inflate overloads end in bind. bind casts
 * the root to FrameLayout and the recording view to LottieAnimationView, so changing either type
 * in the layout fails at those casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.speech_touch_layout. */
public final class SpeechLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View idleView;

    @NonNull
    public final View recordBackground;

    @NonNull
    public final LottieAnimationView ivSpeechRecording;

    private SpeechLayoutBinding(@NonNull FrameLayout rootView, @NonNull View idleView, @NonNull View recordBackground, @NonNull LottieAnimationView ivSpeechRecording) {
        this.rootView = rootView;
        this.idleView = idleView;
        this.recordBackground = recordBackground;
        this.ivSpeechRecording = ivSpeechRecording;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeechLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form builds a detached view, and the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // flag then decides whether addView runs, which needs a non-null parent.
        View root = inflater.inflate(R.layout.speech_touch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechLayoutBinding bind(@NonNull View rootView) {
        return new SpeechLayoutBinding((FrameLayout) rootView, rootView.findViewById(R.id.idleView), rootView.findViewById(R.id.recordBackground), (LottieAnimationView) rootView.findViewById(R.id.ivSpeechRecording));
    }
}

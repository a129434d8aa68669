/*
 * Holds the views of the mic_countdown layout: a FrameLayout root containing a FrameLayout, a
 * MicCountdonwView, a RelativeLayout and two TextViews. inflate builds the layout and passes its
 * root to bind, which finds the five children in the order fl, myview, rl, tv1, tv2. The first
 * missing id ends the search and is reported in a NullPointerException. A view of another type
 * under one of these ids fails with ClassCastException at its assignment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.actionbar.widget.MicCountdonwView;

import androidx.viewbinding.ViewBinding;

public final class MicCountdownBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * containerLayout is found under id fl and relativeLayout under rl. Both are searched from the
     * root downward, the root included.
     */
    @androidx.annotation.NonNull
    public final FrameLayout containerLayout;

    /**
     * Looked up under the id myview.
     */
    @androidx.annotation.NonNull
    public final MicCountdonwView micCountdownView;

    @androidx.annotation.NonNull
    public final RelativeLayout relativeLayout;

    /**
     * firstTextView and secondTextView come from the ids tv1 and tv2 respectively.
     */
    @androidx.annotation.NonNull
    public final TextView firstTextView;

    @androidx.annotation.NonNull
    public final TextView secondTextView;

    private MicCountdownBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                @androidx.annotation.NonNull FrameLayout containerLayout, @androidx.annotation.NonNull MicCountdonwView micCountdownView,
                                @androidx.annotation.NonNull RelativeLayout relativeLayout, @androidx.annotation.NonNull TextView firstTextView,
                                @androidx.annotation.NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.micCountdownView = micCountdownView;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MicCountdownBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MicCountdownBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Not attaching here makes the inflater return the layout's root for bind, while the
        // parent still sets the layout params. Attaching through addView afterwards requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.mic_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MicCountdownBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Example: if fl and myview are present but rl is absent, the break leaves missingId as
        // "rl". The message then reads "Missing required view with ID: rl", and tv1 and tv2 are
        // never searched.
        missingId: {
            id = R.id.fl;
            missingId = "fl";
            FrameLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.myview;
            missingId = "myview";
            MicCountdonwView micCountdownView = rootView.findViewById(id);
            if (micCountdownView == null) {
                break missingId;
            }

            id = R.id.rl;
            missingId = "rl";
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.tv1;
            missingId = "tv1";
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.tv2;
            missingId = "tv2";
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every lookup has succeeded, so a missing
            // child is reported ahead of a root of the wrong type.
            return new MicCountdownBinding((FrameLayout) rootView, containerLayout,
                    micCountdownView, relativeLayout, firstTextView, secondTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives callers typed access to the countdown dialog's root and its progress, time and message
 * views. Both inflate overloads load the countdown_dialog layout and pass the result to bind. bind
 * resolves each child by id and builds an immutable holder only when all three are present;
 * otherwise it throws a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.widget.CircleProgressBar;

public final class CountdownDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CircleProgressBar countdownProgress;
    @NonNull
    public final TextView countdownTime;
    @NonNull
    public final TextView countdownMsg;

    private CountdownDialogBinding(@NonNull RelativeLayout rootView,
                                   @NonNull CircleProgressBar countdownProgress,
                                   @NonNull TextView countdownTime,
                                   @NonNull TextView countdownMsg) {
        this.rootView = rootView;
        this.countdownProgress = countdownProgress;
        this.countdownTime = countdownTime;
        this.countdownMsg = countdownMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout parameters. Attaching
        // happens in the branch below, where a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.countdown_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownDialogBinding bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            // findViewById is generic, so a child of another class under this id fails with
            // ClassCastException at assignment instead of returning null.
            CircleProgressBar countdownProgress = view.findViewById(R.id.lcDialogCountdownProgress);
            if (countdownProgress == null) {
                missingId = "lcDialogCountdownProgress";
                break missingId;
            }
            TextView countdownTime = view.findViewById(R.id.lcDialogCountdownTime);
            if (countdownTime == null) {
                missingId = "lcDialogCountdownTime";
                break missingId;
            }
            TextView countdownMsg = view.findViewById(R.id.lcDlgCountdownMsg);
            if (countdownMsg == null) {
                missingId = "lcDlgCountdownMsg";
                break missingId;
            }
            // The root cast runs only after every lookup succeeds, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new CountdownDialogBinding((RelativeLayout) view, countdownProgress, countdownTime,
                    countdownMsg);
        }
        // Checks run in alphabetical order of id name. For example, with lcDialogCountdownTime
        // absent the message ends in that name, and lcDlgCountdownMsg is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the live_toolbar layout, or wraps an existing tree built from it, and resolves ten
 * child views under a RelativeLayout root into public final fields for callers to wire up. The two
 * inflate overloads funnel into bind, which finds each child by ID and stops at the first absent
 * one. Only when all ten lookups succeed is the instance built in a single constructor call, so a
 * returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.signal.widget.SignalView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LiveToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final ImageView landscapeButton;

    @NonNull
    public final TextView liveTiming;

    /**
     * Typed as plain View, so any widget class may carry the lcPToolbarLiveTimingDivider ID
     * without breaking this lookup.
     */
    @NonNull
    public final View liveTimingDivider;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final TextView onlineCount;

    /**
     * Tied to the SignalView widget class: the layout must declare lcPToolbarSignal as that class
     * or a subclass.
     */
    @NonNull
    public final SignalView signalView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView titleText;

    private LiveToolbarBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView exitButton,
            @NonNull ImageView landscapeButton, @NonNull TextView liveTiming,
            @NonNull View liveTimingDivider, @NonNull ImageView moreButton,
            @NonNull TextView onlineCount, @NonNull SignalView signalView,
            @NonNull LinearLayout topLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.exitButton = exitButton;
        this.landscapeButton = landscapeButton;
        this.liveTiming = liveTiming;
        this.liveTimingDivider = liveTimingDivider;
        this.moreButton = moreButton;
        this.onlineCount = onlineCount;
        this.signalView = signalView;
        this.topLayout = topLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root layout params from the
        // parent and still returns the RelativeLayout itself, which bind casts. If attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.live_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn and reports the first missing one by its ID name.
        String missingId;
        // A failed check breaks out of this labeled block with missingId still naming that ID, so
        // every later lookup is skipped; only falling through all ten checks reaches the return.
        missingId: {
            missingId = "lcBottomLayout";
            LinearLayout bottomLayout = rootView.findViewById(R.id.lcBottomLayout);
            if (bottomLayout == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ID name, not field order. If both
            // lcPToolbarMore and titleTv were absent, the message would name lcPToolbarMore,
            // because it is checked first.
            missingId = "lcPToolbarBtnEixt";
            ImageView exitButton = rootView.findViewById(R.id.lcPToolbarBtnEixt);
            if (exitButton == null) {
                break missingId;
            }

            missingId = "lcPToolbarBtnLandscape";
            ImageView landscapeButton = rootView.findViewById(R.id.lcPToolbarBtnLandscape);
            if (landscapeButton == null) {
                break missingId;
            }

            missingId = "lcPToolbarLiveTiming";
            TextView liveTiming = rootView.findViewById(R.id.lcPToolbarLiveTiming);
            if (liveTiming == null) {
                break missingId;
            }

            missingId = "lcPToolbarLiveTimingDivider";
            View liveTimingDivider = rootView.findViewById(R.id.lcPToolbarLiveTimingDivider);
            if (liveTimingDivider == null) {
                break missingId;
            }

            missingId = "lcPToolbarMore";
            ImageView moreButton = rootView.findViewById(R.id.lcPToolbarMore);
            if (moreButton == null) {
                break missingId;
            }

            missingId = "lcPToolbarOnlineCount";
            TextView onlineCount = rootView.findViewById(R.id.lcPToolbarOnlineCount);
            if (onlineCount == null) {
                break missingId;
            }

            missingId = "lcPToolbarSignal";
            // The generic result of findViewById is cast to SignalView on assignment, so an ID
            // declared on another widget type fails here with ClassCastException rather than with
            // the missing-view message.
            SignalView signalView = rootView.findViewById(R.id.lcPToolbarSignal);
            if (signalView == null) {
                break missingId;
            }

            missingId = "lcTopLayout";
            LinearLayout topLayout = rootView.findViewById(R.id.lcTopLayout);
            if (topLayout == null) {
                break missingId;
            }

            missingId = "titleTv";
            TextView titleText = rootView.findViewById(R.id.titleTv);
            if (titleText == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; any other root type throws
            // ClassCastException after all ten children were found.
            return new LiveToolbarBinding((RelativeLayout) rootView, bottomLayout, exitButton,
                    landscapeButton, liveTiming, liveTimingDivider, moreButton, onlineCount,
                    signalView, topLayout, titleText);
        }
        // For example, a layout lacking titleTv yields "Missing required view with ID: titleTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

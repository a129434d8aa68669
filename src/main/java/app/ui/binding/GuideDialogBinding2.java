/*
 * Binds the guide dialog layout, exposing its root plus a content text, a GuideDot, a
 * ShapeLinearLayout, a line view and an inner RelativeLayout as final fields. inflate loads
 * guide_dialog2 and always delegates to bind. bind looks up the five children in order and
 * constructs the holder only when none is absent; otherwise it throws a NullPointerException that
 * names the first absent id.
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
import com.zaltenex.edu.module.guide.widget.GuideDot;
import com.zaltenex.ghost.widget.ShapeLinearLayout;

public final class GuideDialogBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView guideContent;
    @NonNull
    public final GuideDot guideDot;
    @NonNull
    public final ShapeLinearLayout guideLayout;
    /**
     * Typed as a plain View, so any view class carrying lcDlgGuideLine satisfies the lookup.
     */
    @NonNull
    public final View guideLine;
    /**
     * findViewById also matches the view it is called on. So if the root itself carries
     * lcDlgGuideRoot, this field and rootView refer to the same view.
     */
    @NonNull
    public final RelativeLayout guideRoot;

    private GuideDialogBinding2(@NonNull RelativeLayout rootView,
                                @NonNull TextView guideContent,
                                @NonNull GuideDot guideDot,
                                @NonNull ShapeLinearLayout guideLayout,
                                @NonNull View guideLine,
                                @NonNull RelativeLayout guideRoot) {
        this.rootView = rootView;
        this.guideContent = guideContent;
        this.guideDot = guideDot;
        this.guideLayout = guideLayout;
        this.guideLine = guideLine;
        this.guideRoot = guideRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout parameters and is left detached; the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater returns the layout's own root rather
        // than the parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.guide_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideDialogBinding2 bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            TextView guideContent = view.findViewById(R.id.lcDlgGuideContent);
            if (guideContent == null) {
                missingId = "lcDlgGuideContent";
                break missingId;
            }
            GuideDot guideDot = view.findViewById(R.id.lcDlgGuideDot);
            if (guideDot == null) {
                missingId = "lcDlgGuideDot";
                break missingId;
            }
            ShapeLinearLayout guideLayout = view.findViewById(R.id.lcDlgGuideLayout);
            if (guideLayout == null) {
                missingId = "lcDlgGuideLayout";
                break missingId;
            }
            View guideLine = view.findViewById(R.id.lcDlgGuideLine);
            if (guideLine == null) {
                missingId = "lcDlgGuideLine";
                break missingId;
            }
            RelativeLayout guideRoot = view.findViewById(R.id.lcDlgGuideRoot);
            if (guideRoot == null) {
                missingId = "lcDlgGuideRoot";
                break missingId;
            }
            // Cast to RelativeLayout only after all five lookups pass; a root of another type
            // throws ClassCastException.
            return new GuideDialogBinding2((RelativeLayout) view, guideContent, guideDot, guideLayout,
                    guideLine, guideRoot);
        }
        // Only a break reaches this. For example, with lcDlgGuideDot absent the message names
        // lcDlgGuideDot, and the later three ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the root FrameLayout of R.layout.cc_landscape_live to nine children. Besides plain text
 * and image views, these include a ClickEventViewPager, a ConstraintLayout, a CanvasClipConst, a
 * LivePreviewEntranceView, a SignalView and a CircleImageView. The inflate overloads create the
 * tree and delegate to bind, which resolves each child by ID in a fixed order. bind then either
 * returns a fully populated instance or throws, naming the first missing ID. The fields are
 * declared in a different order from the constructor parameters and lookups, so all three must be
 * matched by name, not by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.module.floatparentlayout.widget.ClickEventViewPager;
import com.zaltenex.edu.module.livepreview.LivePreviewEntranceView;
import com.zaltenex.edu.module.signal.widget.SignalView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 风格适配；布局 R.layout.cc_landscape_live
 */
public final class LandscapeLiveBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts rather than looks up this view, so the inflated layout's
     * root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * id.lcTitleBack
     */
    @NonNull
    public final ImageView backButton;

    /**
     * id.lcCourseInfoView
     */
    @NonNull
    public final CanvasClipConst courseInfoView;

    /**
     * id.floatViewPager
     */
    @NonNull
    public final ClickEventViewPager floatViewPager;

    /**
     * id.lcLandscapeLivePreviewEntranceView
     */
    @NonNull
    public final LivePreviewEntranceView livePreviewEntranceView;

    /**
     * id.landscapeTopLayout
     */
    @NonNull
    public final ConstraintLayout landscapeTopLayout;

    /**
     * id.lcOnlineCount
     */
    @NonNull
    public final TextView onlineCountText;

    /**
     * id.lcTitleSignal
     */
    @NonNull
    public final SignalView signalView;

    /**
     * id.lcTeacherAvatar
     */
    @NonNull
    public final CircleImageView teacherAvatar;

    /**
     * id.lcTeacherName
     */
    @NonNull
    public final TextView teacherNameText;

    /**
     * Parameter order follows the lookup order in bind, not the field order above. onlineCountText
     * and teacherNameText are both TextView, so swapping those two arguments would compile and
     * bind each field to the other's view.
     */
    private LandscapeLiveBinding(@NonNull FrameLayout root, @NonNull ClickEventViewPager floatViewPager, @NonNull ConstraintLayout landscapeTopLayout, @NonNull CanvasClipConst courseInfoView, @NonNull LivePreviewEntranceView livePreviewEntranceView, @NonNull TextView onlineCountText, @NonNull CircleImageView teacherAvatar, @NonNull TextView teacherNameText, @NonNull ImageView backButton, @NonNull SignalView signalView) {
        this.root = root;
        this.floatViewPager = floatViewPager;
        this.landscapeTopLayout = landscapeTopLayout;
        this.courseInfoView = courseInfoView;
        this.livePreviewEntranceView = livePreviewEntranceView;
        this.onlineCountText = onlineCountText;
        this.teacherAvatar = teacherAvatar;
        this.teacherNameText = teacherNameText;
        this.backButton = backButton;
        this.signalView = signalView;
    }

    /**
     * Each lookup runs only if every earlier one succeeded. For example, if only lcTeacherName is
     * absent, the first six lookups succeed, the seventh returns null, the call throws with
     * "lcTeacherName", and lcTitleBack and lcTitleSignal are never searched.
     */
    @NonNull
    public static LandscapeLiveBinding bind(@NonNull View rootView) {
        // Set to the resource name just before each lookup, so at any break it names the view that
        // came back null.
        String missingId;
        // Every failure branch breaks out of this block to the single throw below it. Only the
        // fully successful path returns from inside.
        missingId:
        {
            missingId = "floatViewPager";
            ClickEventViewPager floatViewPager = rootView.findViewById(R.id.floatViewPager);
            if (floatViewPager != null) {
                missingId = "landscapeTopLayout";
                ConstraintLayout landscapeTopLayout = rootView.findViewById(R.id.landscapeTopLayout);
                if (landscapeTopLayout != null) {
                    missingId = "lcCourseInfoView";
                    // The view with this ID must be a CanvasClipConst or a subclass. Otherwise the
                    // assignment throws a ClassCastException instead of reporting a missing ID.
                    CanvasClipConst courseInfoView = rootView.findViewById(R.id.lcCourseInfoView);
                    if (courseInfoView != null) {
                        missingId = "lcLandscapeLivePreviewEntranceView";
                        LivePreviewEntranceView livePreviewEntranceView = rootView.findViewById(R.id.lcLandscapeLivePreviewEntranceView);
                        if (livePreviewEntranceView != null) {
                            missingId = "lcOnlineCount";
                            TextView onlineCountText = rootView.findViewById(R.id.lcOnlineCount);
                            if (onlineCountText != null) {
                                missingId = "lcTeacherAvatar";
                                CircleImageView teacherAvatar = rootView.findViewById(R.id.lcTeacherAvatar);
                                if (teacherAvatar != null) {
                                    missingId = "lcTeacherName";
                                    TextView teacherNameText = rootView.findViewById(R.id.lcTeacherName);
                                    if (teacherNameText != null) {
                                        missingId = "lcTitleBack";
                                        ImageView backButton = rootView.findViewById(R.id.lcTitleBack);
                                        if (backButton != null) {
                                            missingId = "lcTitleSignal";
                                            SignalView signalView = rootView.findViewById(R.id.lcTitleSignal);
                                            // Reached only when all nine lookups have returned
                                            // non-null views, so every @NonNull field is
                                            // satisfied.
                                            if (signalView != null) {
                                                // Arguments are listed in constructor parameter
                                                // order, which matches the lookup order above.
                                                return new LandscapeLiveBinding(
                                                        (FrameLayout) rootView,
                                                        floatViewPager,
                                                        landscapeTopLayout,
                                                        courseInfoView,
                                                        livePreviewEntranceView,
                                                        onlineCountText,
                                                        teacherAvatar,
                                                        teacherNameText,
                                                        backButton,
                                                        signalView
                                                );
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // The thrown message ends with the last name stored in missingId, the first ID whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LandscapeLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root's layout params are then not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandscapeLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the FrameLayout root instead of parent, which is what
        // bind casts. parent, if given, contributes only layout params here.
        View root = inflater.inflate(R.layout.cc_landscape_live, parent, false);
        // parent must be non-null when attachToParent is true. The root is appended to parent
        // before bind runs, and stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind was given.
        return root;
    }
}

/*
 * Gives typed access to the eleven child views of the lc_common_dialog layout: two buttons,
 * bottom, content and custom panels, a custom container, two dividers, a scroll view, and the
 * title and message texts. Callers inflate through either inflate overload, which passes the new
 * root to bind. bind resolves each view by ID in a fixed order and returns an instance only when
 * all eleven are present. Otherwise it throws a NullPointerException naming the first missing ID.
 * Fields are final and set once, so a binding stays tied to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final FrameLayout customContainer;
    @NonNull
    public final FrameLayout customPanel;
    /**
     * divider and titleDivider are typed as plain View, so any view class under their IDs
     * satisfies the lookup, and only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View titleDivider;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final TextView titleTv;

    /**
     * Private: bind is the only caller and passes arguments already checked for null, in the same
     * order as the fields.
     */
    private CommonDialogBinding3(@NonNull LinearLayout rootView, @NonNull Button leftButton,
                                 @NonNull Button rightButton,
                                 @NonNull LinearLayout bottomPanel, @NonNull LinearLayout contentPanel,
                                 @NonNull FrameLayout customContainer,
                                 @NonNull FrameLayout customPanel, @NonNull View divider,
                                 @NonNull ScrollView scrollView,
                                 @NonNull View titleDivider, @NonNull TextView messageTv,
                                 @NonNull TextView titleTv) {
        this.root = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.bottomPanel = bottomPanel;
        this.contentPanel = contentPanel;
        this.customContainer = customContainer;
        this.customPanel = customPanel;
        this.divider = divider;
        this.scrollView = scrollView;
        this.titleDivider = titleDivider;
        this.messageTv = messageTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CommonDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent-derived layout params
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout params from the root's
        // attributes while still returning the dialog root. Inflating with attach set to true
        // would return the parent instead, which bind does not expect. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.lc_common_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBinding3 bind(@NonNull View rootView) {
        // Set in whichever branch meets a null lookup; the nested else chain means no later lookup
        // runs after the first failure.
        String missingId;
        // lcCommentDialogLeftButton
        Button leftButton = rootView.findViewById(R.id.lcCommentDialogLeftButton);
        if (leftButton == null) {
            missingId = "lcCommentDialogLeftButton";
        } else {
            // lcCommentDialogRightButton
            Button rightButton = rootView.findViewById(R.id.lcCommentDialogRightButton);
            if (rightButton == null) {
                missingId = "lcCommentDialogRightButton";
            } else {
                // lcCommonDialogBottomPanel
                LinearLayout bottomPanel = rootView.findViewById(R.id.lcCommonDialogBottomPanel);
                if (bottomPanel == null) {
                    missingId = "lcCommonDialogBottomPanel";
                } else {
                    // lcCommonDialogContentPanel
                    LinearLayout contentPanel = rootView.findViewById(R.id.lcCommonDialogContentPanel);
                    if (contentPanel == null) {
                        missingId = "lcCommonDialogContentPanel";
                    } else {
                        // lcCommonDialogCustom
                        FrameLayout customContainer = rootView.findViewById(R.id.lcCommonDialogCustom);
                        if (customContainer == null) {
                            missingId = "lcCommonDialogCustom";
                        } else {
                            // lcCommonDialogCustomPanel
                            FrameLayout customPanel = rootView.findViewById(R.id.lcCommonDialogCustomPanel);
                            if (customPanel == null) {
                                missingId = "lcCommonDialogCustomPanel";
                            } else {
                                // lcCommonDialogDivider
                                View divider = rootView.findViewById(R.id.lcCommonDialogDivider);
                                if (divider == null) {
                                    missingId = "lcCommonDialogDivider";
                                } else {
                                    // lcCommonDialogScrollview
                                    ScrollView scrollView = rootView.findViewById(R.id.lcCommonDialogScrollview);
                                    if (scrollView == null) {
                                        missingId = "lcCommonDialogScrollview";
                                    } else {
                                        // lcCommonDialogTitleDivider
                                        View titleDivider = rootView.findViewById(R.id.lcCommonDialogTitleDivider);
                                        if (titleDivider == null) {
                                            missingId = "lcCommonDialogTitleDivider";
                                        } else {
                                            // lcCommonDialogTvMessage
                                            TextView messageTv = rootView.findViewById(R.id.lcCommonDialogTvMessage);
                                            if (messageTv == null) {
                                                missingId = "lcCommonDialogTvMessage";
                                            } else {
                                                // lcCommonDialogTvTitle
                                                TextView titleTv = rootView.findViewById(R.id.lcCommonDialogTvTitle);
                                                if (titleTv != null) {
                                                    // Reached only after all eleven lookups succeed. The
                                                    // cast requires the layout root to be a
                                                    // LinearLayout.
                                                    return new CommonDialogBinding3((LinearLayout) rootView,
                                                            leftButton, rightButton, bottomPanel, contentPanel,
                                                            customContainer, customPanel, divider, scrollView,
                                                            titleDivider, messageTv, titleTv
                                                    );
                                                }
                                                missingId = "lcCommonDialogTvTitle";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view except lcCommonDialogScrollview is present, the first seven
        // lookups succeed and the eighth fails. The message is then "Missing required view with
        // ID: lcCommonDialogScrollview", and titleDivider, messageTv and titleTv are never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

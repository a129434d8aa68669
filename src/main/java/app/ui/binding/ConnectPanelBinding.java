/*
 * Gathers the thirteen child views of the connect_panel layout into final fields of one object.
 * These include the avatar, name and description text, accept and refuse controls, and the
 * microphone, camera, hide, show and hang-up icons. Callers get a binding by inflating the layout
 * or by passing an already inflated view to bind. bind finds each child by id in a fixed order and
 * fails on the first one absent. The private root field holds the view handed to bind, while
 * contentView holds the view found by the id rootView, so the two names must not be confused.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class ConnectPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the outer view passed to bind, not contentView.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView acceptIcon;
    @NonNull
    public final LinearLayout acceptLayout;
    @NonNull
    public final LinearLayout askLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView hangupIcon;
    @NonNull
    public final ImageView hideIcon;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final MediumBoldTextView nameText;
    @NonNull
    public final ImageView refuseIcon;
    /**
     * Found by R.id.rootView. findViewById also checks the view it is called on, so this is the
     * same object as root only when the outer view carries that id.
     */
    @NonNull
    public final RelativeLayout contentView;
    @NonNull
    public final ImageView showIcon;
    @NonNull
    public final ImageView switchCameraIcon;

    /**
     * The parameter order differs from the field order: showIcon and switchCameraIcon come before
     * contentView, which is last. Only bind calls this private constructor, so reordering the
     * parameters means updating that call to match.
     */
    private ConnectPanelBinding(@NonNull RelativeLayout root, @NonNull CircleImageView avatar, @NonNull ImageView acceptIcon, @NonNull LinearLayout acceptLayout, @NonNull LinearLayout askLayout, @NonNull TextView descText, @NonNull ImageView hangupIcon, @NonNull ImageView hideIcon, @NonNull ImageView micIcon, @NonNull MediumBoldTextView nameText, @NonNull ImageView refuseIcon, @NonNull ImageView showIcon, @NonNull ImageView switchCameraIcon, @NonNull RelativeLayout contentView) {
        this.root = root;
        this.avatar = avatar;
        this.acceptIcon = acceptIcon;
        this.acceptLayout = acceptLayout;
        this.askLayout = askLayout;
        this.descText = descText;
        this.hangupIcon = hangupIcon;
        this.hideIcon = hideIcon;
        this.micIcon = micIcon;
        this.nameText = nameText;
        this.refuseIcon = refuseIcon;
        this.showIcon = showIcon;
        this.switchCameraIcon = switchCameraIcon;
        this.contentView = contentView;
    }

    @NonNull
    public static ConnectPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Leaves the panel detached, so the caller decides where and when to add it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ConnectPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params here. addView follows only when attachToParent is true, so
        // a null viewGroup with attachToParent true throws.
        View root = layoutInflater.inflate(R.layout.connect_panel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectPanelBinding bind(@NonNull View view) {
        // Thirteen lookups nest one inside the next, so each later lookup runs only after all
        // earlier ones succeed. The else branches unwind in reverse order, each recording the id
        // of the lookup that failed.
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.lcAvatarIv);
        String missingId;
        if (avatar != null) {
            ImageView acceptIcon = (ImageView) view.findViewById(R.id.lcPAcceptIv);
            if (acceptIcon != null) {
                LinearLayout acceptLayout = (LinearLayout) view.findViewById(R.id.lcPAcceptLayout);
                if (acceptLayout != null) {
                    LinearLayout askLayout = (LinearLayout) view.findViewById(R.id.lcPAskLayout);
                    if (askLayout != null) {
                        TextView descText = (TextView) view.findViewById(R.id.lcPDescTv);
                        if (descText != null) {
                            ImageView hangupIcon = (ImageView) view.findViewById(R.id.lcPHangupIv);
                            if (hangupIcon != null) {
                                ImageView hideIcon = (ImageView) view.findViewById(R.id.lcPHideIv);
                                if (hideIcon != null) {
                                    ImageView micIcon = (ImageView) view.findViewById(R.id.lcPMicIv);
                                    if (micIcon != null) {
                                        // The cast is to MediumBoldTextView, so the view under
                                        // lcPNameTv must be that class or a subclass. A plain
                                        // TextView there throws ClassCastException.
                                        MediumBoldTextView nameText = (MediumBoldTextView) view.findViewById(R.id.lcPNameTv);
                                        if (nameText != null) {
                                            ImageView refuseIcon = (ImageView) view.findViewById(R.id.lcPRefuseIv);
                                            if (refuseIcon != null) {
                                                ImageView showIcon = (ImageView) view.findViewById(R.id.lcPShowIv);
                                                if (showIcon != null) {
                                                    ImageView switchCameraIcon = (ImageView) view.findViewById(R.id.lcPSwitchCameraIv);
                                                    if (switchCameraIcon != null) {
                                                        // Checked last, so the panel is treated as complete
                                                        // only when this container is found as well.
                                                        RelativeLayout contentView = (RelativeLayout) view.findViewById(R.id.rootView);
                                                        if (contentView != null) {
                                                            // The outer view is cast to RelativeLayout for root.
                                                            // A layout whose top element is another type throws
                                                            // here even after all thirteen children were found.
                                                            return new ConnectPanelBinding((RelativeLayout)view,
                                                                    avatar,
                                                                    acceptIcon,
                                                                    acceptLayout,
                                                                    askLayout,
                                                                    descText,
                                                                    hangupIcon,
                                                                    hideIcon,
                                                                    micIcon,
                                                                    nameText,
                                                                    refuseIcon,
                                                                    showIcon,
                                                                    switchCameraIcon,
                                                                    contentView);
                                                        }
                                                        missingId = "rootView";
                                                    } else {
                                                        missingId = "lcPSwitchCameraIv";
                                                    }
                                                } else {
                                                    missingId = "lcPShowIv";
                                                }
                                            } else {
                                                missingId = "lcPRefuseIv";
                                            }
                                        } else {
                                            missingId = "lcPNameTv";
                                        }
                                    } else {
                                        missingId = "lcPMicIv";
                                    }
                                } else {
                                    missingId = "lcPHideIv";
                                }
                            } else {
                                missingId = "lcPHangupIv";
                            }
                        } else {
                            missingId = "lcPDescTv";
                        }
                    } else {
                        missingId = "lcPAskLayout";
                    }
                } else {
                    missingId = "lcPAcceptLayout";
                }
            } else {
                missingId = "lcPAcceptIv";
            }
        } else {
            missingId = "lcAvatarIv";
        }
        // For example, if lcPMicIv and lcPNameTv are both absent, only lcPMicIv is reported,
        // because the search stopped at it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view given to bind, which for either inflate overload is the freshly inflated
     * layout root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}

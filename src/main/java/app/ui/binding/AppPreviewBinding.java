/*
 * Binds the app_preview layout, which holds a display area, an info row with a name and a
 * CircleImageView, and three player views of types AgoraPlayView, BigoPlayView and TRTCPlayView.
 * Callers either inflate the layout through one of the inflate overloads or hand an inflated root
 * to bind. Every path ends in bind, so every public field of a returned binding is non-null and
 * points into that one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.camera.view.AgoraPlayView;
import com.zaltenex.edu.app.camera.view.BigoPlayView;
import com.zaltenex.edu.app.camera.view.TRTCPlayView;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * View binding for {@link R.layout#app_preview}.
 */
public final class AppPreviewBinding implements ViewBinding {
    /**
     * bind casts the view it is given to this type, so the top view of the layout must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout previewDisplay;

    @NonNull
    public final LinearLayout previewInfoLayout;

    @NonNull
    public final TextView previewName;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final AgoraPlayView agoraView;

    @NonNull
    public final BigoPlayView bigoView;

    @NonNull
    public final TRTCPlayView trtcView;

    private AppPreviewBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout previewDisplay, @NonNull LinearLayout previewInfoLayout,
            @NonNull TextView previewName, @NonNull CircleImageView avatar,
            @NonNull AgoraPlayView agoraView, @NonNull BigoPlayView bigoView,
            @NonNull TRTCPlayView trtcView) {
        this.root = root;
        this.previewDisplay = previewDisplay;
        this.previewInfoLayout = previewInfoLayout;
        this.previewName = previewName;
        this.avatar = avatar;
        this.agoraView = agoraView;
        this.bigoView = bigoView;
        this.trtcView = trtcView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout described by {@link R.layout#app_preview}.
     */
    @NonNull
    public static AppPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and binds the layout described by {@link R.layout#app_preview}.
     *
     * @param parent when attachToParent is {@code true}, otherwise can be {@code null}.
     * @param attachToParent {@code true} will add inflated root view to parent before bind, and {@code false} will not.
     */
    @NonNull
    public static AppPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given. The parent only lets the
        // inflater read the root's layout attributes, and addView below does the attaching, so a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.app_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a parsed {@link AppPreviewBinding} with the given root {@code rootView}.
     */
    @NonNull
    public static AppPreviewBinding bind(@NonNull View rootView) {
        // Each view is looked up in a fixed order, and the first null ends the chain and puts its
        // XML ID into the exception. For example, if the Agora view is found but locAppPreviewBigo
        // is not, the message reads "Missing required view with ID: locAppPreviewBigo" and the
        // TRTC view is never looked up.
        String missingId;
        RelativeLayout previewDisplay = rootView.findViewById(R.id.lcAppPreviewDisplay);
        if (previewDisplay != null) {
            LinearLayout previewInfoLayout = rootView.findViewById(R.id.lcAppPreviewInfoLayout);
            if (previewInfoLayout != null) {
                TextView previewName = rootView.findViewById(R.id.lcAppPreviewName);
                if (previewName != null) {
                    // The avatar is found under lcPAudioName, so the field name and the ID do not
                    // match. The error for this view reports lcPAudioName.
                    CircleImageView avatar = rootView.findViewById(R.id.lcPAudioName);
                    if (avatar != null) {
                        AgoraPlayView agoraView = rootView.findViewById(R.id.locAppPreviewAgora);
                        if (agoraView != null) {
                            BigoPlayView bigoView = rootView.findViewById(R.id.locAppPreviewBigo);
                            if (bigoView != null) {
                                TRTCPlayView trtcView = rootView.findViewById(R.id.locAppPreviewTx);
                                if (trtcView != null) {
                                    // The cast of rootView comes last, so a root of another type
                                    // throws ClassCastException only after all seven lookups have
                                    // passed.
                                    return new AppPreviewBinding((RelativeLayout) rootView, previewDisplay, previewInfoLayout, previewName, avatar, agoraView, bigoView, trtcView);
                                } else {
                                    missingId = "locAppPreviewTx";
                                }
                            } else {
                                missingId = "locAppPreviewBigo";
                            }
                        } else {
                            missingId = "locAppPreviewAgora";
                        }
                    } else {
                        missingId = "lcPAudioName";
                    }
                } else {
                    missingId = "lcAppPreviewName";
                }
            } else {
                missingId = "lcAppPreviewInfoLayout";
            }
        } else {
            missingId = "lcAppPreviewDisplay";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the poster layout into ten typed final fields: several image views, a content layout, a
 * message layout and three text views, all under a FrameLayout root. Inflating passes the new root
 * to bind, and callers holding an already inflated view call bind directly. bind resolves the ten
 * ids in the same order the fields are declared. It returns only when every id resolves and
 * otherwise throws NullPointerException with the first missing id. The fields are set once in the
 * private constructor, so a binding always refers to the views found at bind time.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PosterBinding implements ViewBinding {
    /**
     * The FrameLayout passed to bind. Every public field below is a view found by id under it.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView backgroundImage;
    /**
     * Cast to CircleImageView, the same type as avatar, so the view under ivMiniProgramCode must
     * be that class.
     */
    @NonNull
    public final CircleImageView miniProgramCode;

    /**
     * Cast to CanvasImageView, so the layout must declare that class under ivPosterBg, not a plain
     * ImageView.
     */
    @NonNull
    public final CanvasImageView posterBackground;
    @NonNull
    public final ImageView pressCodeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Cast to CanvasClipConst rather than a platform layout, so the element under layoutMessage
     * must be that class.
     */
    @NonNull
    public final CanvasClipConst messageLayout;
    @NonNull
    public final MediumBoldTextView liveLessonName;
    @NonNull
    public final TextView pressCodeText;
    @NonNull
    public final TextView userName;

    /**
     * Only bind calls this, passing the arguments in field order. It does no null checks of its
     * own and relies on bind having found each view.
     */
    private PosterBinding(@NonNull FrameLayout root,
                          @NonNull CircleImageView avatar,
                          @NonNull ImageView backgroundImage,
                          @NonNull CircleImageView miniProgramCode,
                          @NonNull CanvasImageView posterBackground,
                          @NonNull ImageView pressCodeImage,
                          @NonNull ConstraintLayout contentLayout,
                          @NonNull CanvasClipConst messageLayout,
                          @NonNull MediumBoldTextView liveLessonName,
                          @NonNull TextView pressCodeText,
                          @NonNull TextView userName) {
        this.root = root;
        this.avatar = avatar;
        this.backgroundImage = backgroundImage;
        this.miniProgramCode = miniProgramCode;
        this.posterBackground = posterBackground;
        this.pressCodeImage = pressCodeImage;
        this.contentLayout = contentLayout;
        this.messageLayout = messageLayout;
        this.liveLessonName = liveLessonName;
        this.pressCodeText = pressCodeText;
        this.userName = userName;
    }

    @NonNull
    public static PosterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a poster with no parent, so it is not shown anywhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only, and attaching waits for the check below. A null
        // parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PosterBinding bind(@NonNull View rootView) {
        // Each result is cast before its null check, so a view of the wrong class under a listed
        // id throws ClassCastException rather than the missing-id message.
        CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.ivAvatar);
        String missingId;
        if (avatar != null) {
            ImageView backgroundImage = (ImageView) rootView.findViewById(R.id.ivBg);
            if (backgroundImage != null) {
                CircleImageView miniProgramCode = (CircleImageView) rootView.findViewById(R.id.ivMiniProgramCode);
                if (miniProgramCode != null) {
                    CanvasImageView posterBackground = (CanvasImageView) rootView.findViewById(R.id.ivPosterBg);
                    if (posterBackground != null) {
                        ImageView pressCodeImage = (ImageView) rootView.findViewById(R.id.ivPressCode);
                        if (pressCodeImage != null) {
                            // This is the androidx ConstraintLayout, so the layout must use that
                            // class under layoutContent for the cast to succeed.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(R.id.layoutContent);
                            if (contentLayout != null) {
                                CanvasClipConst messageLayout = (CanvasClipConst) rootView.findViewById(R.id.layoutMessage);
                                if (messageLayout != null) {
                                    MediumBoldTextView liveLessonName = (MediumBoldTextView) rootView.findViewById(R.id.tvLiveLessonName);
                                    if (liveLessonName != null) {
                                        TextView pressCodeText = (TextView) rootView.findViewById(R.id.tvPressCode);
                                        if (pressCodeText != null) {
                                            TextView userName = (TextView) rootView.findViewById(R.id.tvUserName);
                                            if (userName != null) {
                                                // The root is cast to FrameLayout. A different top
                                                // element throws ClassCastException even after all
                                                // ten lookups succeed.
                                                return new PosterBinding((FrameLayout) rootView,
                                                        avatar,
                                                        backgroundImage,
                                                        miniProgramCode,
                                                        posterBackground,
                                                        pressCodeImage,
                                                        contentLayout,
                                                        messageLayout,
                                                        liveLessonName,
                                                        pressCodeText,
                                                        userName);
                                            }
                                            missingId = "tvUserName";
                                        } else {
                                            missingId = "tvPressCode";
                                        }
                                    } else {
                                        missingId = "tvLiveLessonName";
                                    }
                                } else {
                                    missingId = "layoutMessage";
                                }
                            } else {
                                missingId = "layoutContent";
                            }
                        } else {
                            missingId = "ivPressCode";
                        }
                    } else {
                        missingId = "ivPosterBg";
                    }
                } else {
                    missingId = "ivMiniProgramCode";
                }
            } else {
                missingId = "ivBg";
            }
        } else {
            missingId = "ivAvatar";
        }
        // For example, a layout missing only tvPressCode passes the first eight lookups and throws
        // with "Missing required view with ID: tvPressCode".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}

/*
 * Wraps the app_course_item layout in one object, so callers reach its six child views through
 * typed final fields instead of searching the hierarchy again. Either inflate overload creates the
 * layout and passes its root to bind. A caller can also pass an existing view to bind directly.
 * bind looks up each child by id and returns a binding only when every one is found. The root must
 * be a RelativeLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class AppCourseItemBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the view passed to bind, not one of the
     * looked-up children.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final RelativeLayout courseDisplay;
    @NonNull
    public final ImageView courseBackground;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView timeDescIcon;
    @NonNull
    public final TextView timeText;

    private AppCourseItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout courseDisplay, @NonNull ImageView courseBackground, @NonNull TextView descText, @NonNull ImageView statusIcon, @NonNull ImageView timeDescIcon, @NonNull TextView timeText) {
        this.root = root;
        this.courseDisplay = courseDisplay;
        this.courseBackground = courseBackground;
        this.descText = descText;
        this.statusIcon = statusIcon;
        this.timeDescIcon = timeDescIcon;
        this.timeText = timeText;
    }

    @NonNull
    public static AppCourseItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the returned root is detached and the caller must add
        // it to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppCourseItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against viewGroup for its layout params, then attached by addView only when attachToParent
        // is true. attachToParent true with a null viewGroup throws.
        View root = layoutInflater.inflate(R.layout.app_course_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppCourseItemBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null. For example, if both lcDescTv
        // and lcTimeTv are absent, the exception names only lcDescTv. Each cast happens before its
        // null check, so a view with the right id but a different class throws ClassCastException
        // instead.
        RelativeLayout courseDisplay = (RelativeLayout) view.findViewById(R.id.lcAppCourseDisplay);
        String missingId;
        if (courseDisplay != null) {
            ImageView courseBackground = (ImageView) view.findViewById(R.id.lcCourseBgIv);
            if (courseBackground != null) {
                TextView descText = (TextView) view.findViewById(R.id.lcDescTv);
                if (descText != null) {
                    ImageView statusIcon = (ImageView) view.findViewById(R.id.lcStatusIv);
                    if (statusIcon != null) {
                        ImageView timeDescIcon = (ImageView) view.findViewById(R.id.lcTimeDescIv);
                        if (timeDescIcon != null) {
                            TextView timeText = (TextView) view.findViewById(R.id.lcTimeTv);
                            if (timeText != null) {
                                // The passed view itself becomes the root through this cast, which
                                // throws ClassCastException if the layout's top element is another
                                // type.
                                return new AppCourseItemBinding((RelativeLayout)view, courseDisplay, courseBackground, descText, statusIcon, timeDescIcon, timeText);
                            }
                            missingId = "lcTimeTv";
                        } else {
                            missingId = "lcTimeDescIv";
                        }
                    } else {
                        missingId = "lcStatusIv";
                    }
                } else {
                    missingId = "lcDescTv";
                }
            } else {
                missingId = "lcCourseBgIv";
            }
        } else {
            missingId = "lcAppCourseDisplay";
        }
        // Reached only when an id was not found, with a message such as "Missing required view
        // with ID: lcTimeTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}

/*
 * Binds the root LinearLayout of R.layout.quickchat to ten children: four default texts, four
 * recent texts, a right pad LinearLayout and a spacer view. inflate creates the tree and passes
 * its root to bind. bind resolves each child by ID in a fixed order, then returns a populated
 * instance or throws, naming the first ID it did not find. All fields are final and non-null after
 * construction, so callers read them directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 风格适配；布局 R.layout.quickchat
 */
public final class QuickChatBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, so the layout's
     * root must be that class.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * id.lcQuickchatDefault1
     */
    @NonNull
    public final TextView defaultText1;

    /**
     * id.lcQuickchatDefault2
     */
    @NonNull
    public final TextView defaultText2;

    /**
     * id.lcQuickchatDefault3
     */
    @NonNull
    public final TextView defaultText3;

    /**
     * id.lcQuickchatDefault4
     */
    @NonNull
    public final TextView defaultText4;

    /**
     * id.lcQuickchatRecent1
     */
    @NonNull
    public final TextView recentText1;

    /**
     * id.lcQuickchatRecent2
     */
    @NonNull
    public final TextView recentText2;

    /**
     * id.lcQuickchatRecent3
     */
    @NonNull
    public final TextView recentText3;

    /**
     * id.lcQuickchatRecent4
     */
    @NonNull
    public final TextView recentText4;

    /**
     * id.lcQuickchatRightPad
     */
    @NonNull
    public final LinearLayout rightPad;

    /**
     * id.lcQuickchatSpace
     */
    @NonNull
    public final View spaceView;

    /**
     * Eight consecutive TextView parameters are matched by position only. Reordering the default
     * and recent arguments would compile and silently attach each field to the wrong view.
     */
    private QuickChatBinding(@NonNull LinearLayout root, @NonNull TextView defaultText1, @NonNull TextView defaultText2, @NonNull TextView defaultText3, @NonNull TextView defaultText4, @NonNull TextView recentText1, @NonNull TextView recentText2, @NonNull TextView recentText3, @NonNull TextView recentText4, @NonNull LinearLayout rightPad, @NonNull View spaceView) {
        this.root = root;
        this.defaultText1 = defaultText1;
        this.defaultText2 = defaultText2;
        this.defaultText3 = defaultText3;
        this.defaultText4 = defaultText4;
        this.recentText1 = recentText1;
        this.recentText2 = recentText2;
        this.recentText3 = recentText3;
        this.recentText4 = recentText4;
        this.rightPad = rightPad;
        this.spaceView = spaceView;
    }

    /**
     * Lookups run defaults 1 to 4, recents 1 to 4, the right pad, then the spacer, each only after
     * every earlier one succeeded. For example, if lcQuickchatRecent3 is absent, six views are
     * found, the seventh returns null, the call throws with "lcQuickchatRecent3", and the last
     * three IDs are never searched.
     */
    @NonNull
    public static QuickChatBinding bind(@NonNull View rootView) {
        // Updated just before each lookup, so when a branch breaks out it holds the name of the
        // view that was not found.
        String missingId;
        // All failure branches break to the single throw after this block. Only the fully
        // successful path returns from inside it.
        missingId:
        {
            missingId = "lcQuickchatDefault1";
            TextView defaultText1 = rootView.findViewById(R.id.lcQuickchatDefault1);
            if (defaultText1 != null) {
                missingId = "lcQuickchatDefault2";
                TextView defaultText2 = rootView.findViewById(R.id.lcQuickchatDefault2);
                if (defaultText2 != null) {
                    missingId = "lcQuickchatDefault3";
                    TextView defaultText3 = rootView.findViewById(R.id.lcQuickchatDefault3);
                    if (defaultText3 != null) {
                        missingId = "lcQuickchatDefault4";
                        TextView defaultText4 = rootView.findViewById(R.id.lcQuickchatDefault4);
                        if (defaultText4 != null) {
                            missingId = "lcQuickchatRecent1";
                            TextView recentText1 = rootView.findViewById(R.id.lcQuickchatRecent1);
                            if (recentText1 != null) {
                                missingId = "lcQuickchatRecent2";
                                TextView recentText2 = rootView.findViewById(R.id.lcQuickchatRecent2);
                                if (recentText2 != null) {
                                    missingId = "lcQuickchatRecent3";
                                    TextView recentText3 = rootView.findViewById(R.id.lcQuickchatRecent3);
                                    if (recentText3 != null) {
                                        missingId = "lcQuickchatRecent4";
                                        TextView recentText4 = rootView.findViewById(R.id.lcQuickchatRecent4);
                                        if (recentText4 != null) {
                                            missingId = "lcQuickchatRightPad";
                                            // Declared as LinearLayout, so the view with this ID
                                            // must be a LinearLayout or a subclass. Otherwise the
                                            // assignment throws a ClassCastException rather than
                                            // reporting a missing ID.
                                            LinearLayout rightPad = rootView.findViewById(R.id.lcQuickchatRightPad);
                                            if (rightPad != null) {
                                                missingId = "lcQuickchatSpace";
                                                // Typed as plain View, so any view class with this
                                                // ID satisfies the lookup.
                                                View spaceView = rootView.findViewById(R.id.lcQuickchatSpace);
                                                // Reached only once all ten lookups have returned
                                                // non-null views.
                                                if (spaceView != null) {
                                                    // The root is cast rather than looked up, so
                                                    // rootView must be the LinearLayout root itself, not
                                                    // a container holding it.
                                                    return new QuickChatBinding(
                                                            (LinearLayout) rootView,
                                                            defaultText1,
                                                            defaultText2,
                                                            defaultText3,
                                                            defaultText4,
                                                            recentText1,
                                                            recentText2,
                                                            recentText3,
                                                            recentText4,
                                                            rightPad,
                                                            spaceView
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
            break missingId;
        }
        // The message ends with the name in missingId. A layout that lacks any of the ten IDs
        // fails here, at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static QuickChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the LinearLayout root that bind casts. parent,
        // if given, supplies only that root's layout params.
        View root = inflater.inflate(R.layout.quickchat, parent, false);
        // parent must be non-null when attachToParent is true. The root is appended to parent
        // before bind runs, and stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, typed narrowly so callers need no cast.
        return root;
    }
}

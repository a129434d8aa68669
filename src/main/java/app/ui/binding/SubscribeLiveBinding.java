/*
 * Wraps an inflated subscribe_live view tree, a ConstraintLayout root with ten required children
 * including a TabLayout, a RecyclerView and a NestedScrollView, in one object of typed references.
 * Both inflate overloads build the tree and hand its root to bind. bind finds each child by ID and
 * calls the private constructor only once all are found, so every public field is non-null for the
 * life of the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

public final class SubscribeLiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasClipTextView btnSubscribe;

    @NonNull
    public final MediumBoldTextView lcNextLiveNameTv;

    @NonNull
    public final TextView lcNextLiveTimeTv;

    @NonNull
    public final CircleImageView lcTeacherAvatar;

    @NonNull
    public final MediumBoldTextView lcTeacherName;

    /**
     * Found by ID like the other children, so it need not be the object getRoot returns even
     * though both are ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout oneLiveView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private, so instances come only from bind. lcNextLiveNameTv and lcTeacherName are both
     * MediumBoldTextView, so swapping their arguments in bind would compile and bind each to the
     * other's view.
     */
    private SubscribeLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull CanvasClipTextView btnSubscribe, @NonNull MediumBoldTextView lcNextLiveNameTv,
            @NonNull TextView lcNextLiveTimeTv, @NonNull CircleImageView lcTeacherAvatar,
            @NonNull MediumBoldTextView lcTeacherName, @NonNull ConstraintLayout oneLiveView,
            @NonNull ImageView previewImage, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.btnSubscribe = btnSubscribe;
        this.lcNextLiveNameTv = lcNextLiveNameTv;
        this.lcNextLiveTimeTv = lcNextLiveTimeTv;
        this.lcTeacherAvatar = lcTeacherAvatar;
        this.lcTeacherName = lcTeacherName;
        this.oneLiveView = oneLiveView;
        this.previewImage = previewImage;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches rootView and every descendant, so children may sit at any depth; with
     * a duplicated ID the first match found is bound.
     */
    @NonNull
    public static SubscribeLiveBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one aborts with its name.
        String id;
        // id is reassigned before every lookup, so a break leaves it naming the view that failed.
        // For example, if recyclerView is missing, seven lookups succeed, id becomes
        // "recyclerView" and the message reads "Missing required view with ID: recyclerView";
        // scrollView and tabLayout are never looked up.
        missingId: {
            id = "btnSubscribe";
            // findViewById is generic, so its result is cast on assignment; a different view class
            // under this ID throws ClassCastException before the null check can report a name.
            CanvasClipTextView btnSubscribe = rootView.findViewById(R.id.btnSubscribe);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = "lcNextLiveNameTv";
            MediumBoldTextView lcNextLiveNameTv = rootView.findViewById(R.id.lcNextLiveNameTv);
            if (lcNextLiveNameTv == null) {
                break missingId;
            }

            id = "lcNextLiveTimeTv";
            TextView lcNextLiveTimeTv = rootView.findViewById(R.id.lcNextLiveTimeTv);
            if (lcNextLiveTimeTv == null) {
                break missingId;
            }

            id = "lcTeacherAvatar";
            CircleImageView lcTeacherAvatar = rootView.findViewById(R.id.lcTeacherAvatar);
            if (lcTeacherAvatar == null) {
                break missingId;
            }

            id = "lcTeacherName";
            MediumBoldTextView lcTeacherName = rootView.findViewById(R.id.lcTeacherName);
            if (lcTeacherName == null) {
                break missingId;
            }

            id = "oneLiveView";
            ConstraintLayout oneLiveView = rootView.findViewById(R.id.oneLiveView);
            if (oneLiveView == null) {
                break missingId;
            }

            id = "previewImage";
            ImageView previewImage = rootView.findViewById(R.id.previewImage);
            if (previewImage == null) {
                break missingId;
            }

            id = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = "scrollView";
            NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new SubscribeLiveBinding((ConstraintLayout) rootView, btnSubscribe, lcNextLiveNameTv,
                    lcNextLiveTimeTv, lcTeacherAvatar, lcTeacherName, oneLiveView, previewImage,
                    recyclerView, scrollView, tabLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @NonNull
    public static SubscribeLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have nothing to build params from and
        // are dropped, and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root rather than parent, which bind needs; parent
        // still supplies layout params for it.
        View root = inflater.inflate(R.layout.subscribe_live, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException; the root is added before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

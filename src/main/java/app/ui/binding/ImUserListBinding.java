/*
 * Binds a layout made of a LinearLayout root around one RecyclerView, giving callers typed access
 * to that list after inflating the layout or binding an existing view. bind performs the single ID
 * lookup and throws NullPointerException with the ID when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class ImUserListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView lcPopupImUserList;

    private ImUserListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView lcPopupImUserList) {
        this.rootLayout = rootLayout;
        this.lcPopupImUserList = lcPopupImUserList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView below rather than by the inflater, so the view
        // handed to bind is always this layout's root.
        View root = inflater.inflate(R.layout.im_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUserListBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "lcPopupImUserList";
            // The RecyclerView may sit anywhere below rootView, not only as a direct child.
            RecyclerView lcPopupImUserList = rootView.findViewById(R.id.lcPopupImUserList);
            if (lcPopupImUserList == null) {
                break missingId;
            }

            return new ImUserListBinding((LinearLayout) rootView, lcPopupImUserList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a layout whose only exposed view is its RelativeLayout root, so binding needs no child
 * lookups. inflate delegates to bind. bind rejects a null view and otherwise casts it to
 * RelativeLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class PlainLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    private PlainLayoutBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater,null,false);
    }

    @NonNull
    public static PlainLayoutBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToParent){
        // attachToRoot is false so the inflated root, not the parent, is what gets bound.
        // attachToParent true with a null root parameter fails at addView.
        View rootView = inflater.inflate(R.layout.plain_layout,root,false);
        if (attachToParent) {
            root.addView(rootView);
        }
        return bind(rootView);
    }
    @NonNull
    public static PlainLayoutBinding bind(@NonNull View rootView){
        // Explicit null check, so a null argument fails here with the message "rootView" rather
        // than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any RelativeLayout is accepted, since no children are checked. Any other type throws
        // ClassCastException.
        return new PlainLayoutBinding((RelativeLayout) rootView);
    }
}

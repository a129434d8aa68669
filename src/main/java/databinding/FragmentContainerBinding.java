/*
 * Binds the title bar of a screen that hosts one fragment. The root is inflated without a parent
 * and returned unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_container: a title bar over the one fragment of the screen. */
public final class FragmentContainerBinding implements ViewBinding {

    private final View rootView;
    public final TitleBar toolbar;

    private FragmentContainerBinding(View rootView) {
        this.rootView = rootView;
        // The only looked-up view. Fragment placement inside the layout is not handled here.
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null and false leave the root unattached until the caller sets or adds it.
        return new FragmentContainerBinding(inflater.inflate(R.layout.fragment_container, null, false));
    }
}

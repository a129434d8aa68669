/*
 * Merges layout subtitle_view into the given parent and finds the subtitle text view there. The
 * parent is the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.player.subtitle.view.SubtitleTextViewV2;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.subtitle_view (a merge layout): the subtitle text of a subtitle host. */
public final class SubtitleViewBinding implements ViewBinding {

    private final ViewGroup rootView;

    public final SubtitleTextViewV2 subtitleView;

    private SubtitleViewBinding(ViewGroup rootView) {
        this.rootView = rootView;
        // A view of another type under this id fails with a ClassCastException at this assignment.
        this.subtitleView = rootView.findViewById(R.id.subtitle_view);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The merge must happen before construction, because the constructor looks for
        // subtitle_view among the parent's children.
        inflater.inflate(R.layout.subtitle_view, parent);
        return new SubtitleViewBinding(parent);
    }
}

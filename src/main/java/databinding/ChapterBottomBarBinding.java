/*
 * Wraps an already-inflated bottom bar view and looks up its action button once, so callers reach
 * it as a field instead of searching the tree again. There is no inflate method, so a caller
 * builds it with bind on a view that already exists, as ChapterExerciseV3Binding does with its
 * included bar.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.chapter_bottom_bar, the chapter list's bottom bar (included in chapter_exercise_v3). */
public final class ChapterBottomBarBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final CanvasClipTextView actionButton;

    private ChapterBottomBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
        actionButton = rootView.findViewById(R.id.action_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterBottomBarBinding bind(@NonNull View rootView) {
        return new ChapterBottomBarBinding(rootView);
    }
}

/*
 * Inflates the chapter header layout and hands its root to ItemChapterRecordBinding, so the header
 * exposes the same inherited fields as a record row without declaring any of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.chapter_header, the chapter list's header row: the record views of item_chapter_record. */
public final class ChapterHeaderBinding extends ItemChapterRecordBinding {

    private ChapterHeaderBinding(@NonNull View rootView) {
        // The super constructor receives the header root, so any view lookups it makes run against
        // this layout.
        super(rootView);
    }

    @NonNull
    public static ChapterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chapter_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChapterHeaderBinding(root);
    }
}

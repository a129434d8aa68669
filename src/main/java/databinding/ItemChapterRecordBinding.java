/*
 * Wraps an inflated item_chapter_record view and caches its seven child views: the category's
 * title, right rate and progress, the last practice's title, right rate and progress, and a
 * practice button. Unlike most bindings here, the class is not final and its constructor is
 * protected, so a subclass can reuse the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_chapter_record: the user's last chapter exercise above the chapter list. */
public class ItemChapterRecordBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvCategoryTitle;
    @NonNull
    public final TextView tvRightRate;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvLastPracticeTitle;
    @NonNull
    public final TextView tvLastPracticeRightRate;
    @NonNull
    public final TextView tvLastPracticeProgress;
    /**
     * A TextView used as the practice button.
     */
    @NonNull
    public final TextView btnPractice;

    /**
     * Each field is filled by one findViewById call on rootView. A subclass constructor must call
     * this with a view inflated from item_chapter_record.
     */
    protected ItemChapterRecordBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvCategoryTitle = rootView.findViewById(R.id.tv_category_title);
        tvRightRate = rootView.findViewById(R.id.tv_right_rate);
        tvProgress = rootView.findViewById(R.id.tv_progress);
        tvLastPracticeTitle = rootView.findViewById(R.id.tv_last_practice_title);
        tvLastPracticeRightRate = rootView.findViewById(R.id.tv_last_practice_right_rate);
        tvLastPracticeProgress = rootView.findViewById(R.id.tv_last_practice_progress);
        btnPractice = rootView.findViewById(R.id.btn_practice);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChapterRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. parent may be null, but attaching below then throws, so pass false
        // with a null parent.
        View root = inflater.inflate(R.layout.item_chapter_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemChapterRecordBinding(root);
    }
}

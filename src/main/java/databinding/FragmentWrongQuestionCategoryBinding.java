/*
 * Binds a question box's wrong-question page from one inflated tree. The private constructor
 * resolves the print entry, the status view, the tab layout and the pager. It also wraps two
 * copies of the same card include in separate ItemWrongCardBinding holders. The three-argument
 * inflate uses the parent for LayoutParams and attaches on request. Pairing the tabs with the
 * pager is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_wrong_question_category, a question box's wrong-question book: the mastered and the wrong card, the print entry, the pages by type and by chapter. */
public final class FragmentWrongQuestionCategoryBinding implements ViewBinding {

    private final View rootView;
    public final View printEntry;
    public final LoadingDataStatusView statusView;
    /**
     * destroyedCard and wrongCard share one holder type, because both come from the same card
     * layout.
     */
    public final ItemWrongCardBinding destroyedCard;
    public final ItemWrongCardBinding wrongCard;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentWrongQuestionCategoryBinding(View root) {
        rootView = root;
        printEntry = root.findViewById(R.id.print_entry);
        statusView = root.findViewById(R.id.status_view);
        // The two cards repeat the same inner ids, so each holder is bound from its own include
        // root. A search from the screen root would reach only the first match.
        View destroyedCardRoot = root.findViewById(R.id.destroyed_card);
        destroyedCard = ItemWrongCardBinding.bind(destroyedCardRoot);
        View wrongCardRoot = root.findViewById(R.id.wrong_card);
        wrongCard = ItemWrongCardBinding.bind(wrongCardRoot);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // below.
        View root = inflater.inflate(R.layout.fragment_wrong_question_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWrongQuestionCategoryBinding(root);
    }
}

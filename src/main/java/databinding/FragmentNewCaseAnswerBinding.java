/*
 * Binds the case answer page's refresh layout and its "不会做" include from one tree inflated without
 * a parent. The include is found by id and turned into its own holder, so its inner views come
 * from that subtree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_new_case_answer, the case answer page: its list and its "不会做" button. */
public final class FragmentNewCaseAnswerBinding implements ViewBinding {

    private final View rootView;
    public final HqwxRefreshLayout caseRefreshLayout;
    public final LayoutCanNotDoBinding layoutCanNotDo;

    private FragmentNewCaseAnswerBinding(View rootView) {
        this.rootView = rootView;
        this.caseRefreshLayout = rootView.findViewById(R.id.case_refresh_layout);
        // The include's root is looked up by id and passed to LayoutCanNotDoBinding.bind, which
        // builds the nested holder from it.
        this.layoutCanNotDo = LayoutCanNotDoBinding.bind(rootView.findViewById(R.id.layout_can_not_do));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewCaseAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached until the caller adds it.
        return new FragmentNewCaseAnswerBinding(inflater.inflate(R.layout.fragment_new_case_answer, null, false));
    }
}

/*
 * Gathers the views of the material group detail page so callers can fill them by field. These are
 * the activity name and opened-group count, the group rules (members, hours), a progress area with
 * two line segments and a status icon, a success area with three avatar images, a countdown, the
 * remaining quota, three action texts, a tab bar, a scroll arrow and the document list. A binding
 * comes from inflate, which creates the tree, or from bind, which wraps a tree that already
 * exists. Both end in the private constructor, which resolves every id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.material_group_detail. */
public final class MaterialGroupDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvOpenedGroupCount;
    /**
     * The rule, progress and success sections are held as plain Views, so callers can only toggle
     * or position each section as a whole; the texts and images inside are separate fields.
     */
    @NonNull
    public final View groupRuleLayout;
    @NonNull
    public final TextView tvGroupMembers;
    @NonNull
    public final TextView tvGroupHours;
    @NonNull
    public final View groupProgressLayout;
    @NonNull
    public final TextView tvProgressStatus;
    /**
     * The two progress lines are plain Views, so only generic properties such as background or
     * visibility can be reached through these fields without a cast.
     */
    @NonNull
    public final View progressLineFirst;
    @NonNull
    public final View progressLineSecond;
    @NonNull
    public final ImageView ivGroupStatus;
    @NonNull
    public final View groupSuccessLayout;
    @NonNull
    public final View memberAvatarLayout;
    @NonNull
    public final ImageView ivAvatarFirst;
    @NonNull
    public final ImageView ivAvatarSecond;
    @NonNull
    public final ImageView ivAvatarThird;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvRemainingQuota;
    @NonNull
    public final TextView tvPrimaryAction;
    @NonNull
    public final TextView tvSecondaryAction;
    @NonNull
    public final TextView tvBackAction;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView ivScrollArrow;
    @NonNull
    public final RecyclerView rvDocuments;

    /**
     * Each findViewById walks the tree under rootView. Doing all the lookups here makes later
     * reads free, but an id the layout lacks leaves its field null.
     */
    private MaterialGroupDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvActivityName = rootView.findViewById(R.id.tv_activity_name);
        this.tvOpenedGroupCount = rootView.findViewById(R.id.tv_opened_group_count);
        this.groupRuleLayout = rootView.findViewById(R.id.group_rule_layout);
        this.tvGroupMembers = rootView.findViewById(R.id.tv_group_members);
        this.tvGroupHours = rootView.findViewById(R.id.tv_group_hours);
        this.groupProgressLayout = rootView.findViewById(R.id.group_progress_layout);
        this.tvProgressStatus = rootView.findViewById(R.id.tv_progress_status);
        this.progressLineFirst = rootView.findViewById(R.id.progress_line_first);
        this.progressLineSecond = rootView.findViewById(R.id.progress_line_second);
        this.ivGroupStatus = rootView.findViewById(R.id.iv_group_status);
        this.groupSuccessLayout = rootView.findViewById(R.id.group_success_layout);
        this.memberAvatarLayout = rootView.findViewById(R.id.member_avatar_layout);
        this.ivAvatarFirst = rootView.findViewById(R.id.iv_avatar_first);
        this.ivAvatarSecond = rootView.findViewById(R.id.iv_avatar_second);
        this.ivAvatarThird = rootView.findViewById(R.id.iv_avatar_third);
        this.tvCountDown = rootView.findViewById(R.id.tv_count_down);
        this.tvRemainingQuota = rootView.findViewById(R.id.tv_remaining_quota);
        this.tvPrimaryAction = rootView.findViewById(R.id.tv_primary_action);
        this.tvSecondaryAction = rootView.findViewById(R.id.tv_secondary_action);
        this.tvBackAction = rootView.findViewById(R.id.tv_back_action);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.ivScrollArrow = rootView.findViewById(R.id.iv_scroll_arrow);
        this.rvDocuments = rootView.findViewById(R.id.rv_documents);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to build params from,
        // and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards lets parent supply layout params
        // while keeping attachment optional. attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.material_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MaterialGroupDetailBinding(root);
    }

    @NonNull
    public static MaterialGroupDetailBinding bind(@NonNull View rootView) {
        return new MaterialGroupDetailBinding(rootView);
    }
}

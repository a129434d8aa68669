/*
 * Looks up every view of the "me" tab once, from a root that inflate creates without a parent and
 * casts to FrameLayout. The private constructor does all lookups from that root. Fields named by
 * position, such as firstIconButton, firstEntry and fifthEntry, are tied to their ids only there,
 * so read the constructor to see which control a field is. Counts, red dots and texts are plain
 * fields that callers fill and show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.renvinix.widget.RenviNixCountDownLayoutV2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.personal.HQConstraintLayout;

/**
 * Binds R.layout.fragment_personal, the "me" tab: the top bar, the profile header (avatar, name,
 * student id), the scan/message/settings icons, the order and coupon entries, the credits, the
 * sale widgets and the tools grid. The clickable views carry the ids PersonalFragment.onClick
 * switches on.
 */
public final class FragmentPersonalBinding implements ViewBinding {

    /**
     * A FrameLayout, so getRoot can return the concrete type.
     */
    private final FrameLayout rootView;

    /**
     * The top bar, with its own copy of the nickname in topBarNickName, is separate from
     * headerLayout.
     */
    public final HQConstraintLayout topBarLayout;
    public final TextView topBarNickName;
    public final View headerLayout;
    public final ImageView avatarView;
    public final TextView nickNameText;
    public final TextView studentIdText;
    /** Scan a question's QR code (R.id.iv_scan_qr). */
    public final ImageView firstIconButton;
    /** The message center (R.id.tv_message), with its unread count. */
    public final ImageView secondIconButton;
    /**
     * Holds the unread count drawn beside secondIconButton.
     */
    public final TextView messageCountText;
    /** Settings (R.id.btn_setting). */
    public final ImageView thirdIconButton;
    /** My courses, orders, deliveries, coupons, downloads; the feedback entry. */
    public final TextView firstEntry;
    public final TextView secondEntry;
    /**
     * Unpaid-order count beside secondEntry. couponCountText plays the same role for fourthEntry.
     */
    public final TextView unpaidOrderText;
    public final TextView thirdEntry;
    public final TextView fourthEntry;
    public final TextView couponCountText;
    public final TextView fifthEntry;
    /**
     * A marker beside fifthEntry. Its visibility is set by the caller.
     */
    public final View downloadRedDot;
    public final TextView channelEntry;
    /**
     * Typed as View, so it can be any container. The credits value itself is in integrationText.
     */
    public final View integrationEntry;
    public final TextView integrationText;
    public final ImageView saleBannerView;
    public final RenviNixCountDownLayoutV2 renviNixView;
    public final RecyclerView toolsRecyclerView;

    /**
     * Field names do not follow the ids. Trace a control through the mapping below rather than by
     * its field name.
     */
    private FragmentPersonalBinding(FrameLayout root) {
        this.rootView = root;
        topBarLayout = root.findViewById(R.id.top_bar_layout);
        topBarNickName = root.findViewById(R.id.top_bar_nick_name);
        headerLayout = root.findViewById(R.id.header_layout);
        // avatarView is bound to R.id.iv_header, and the next line binds nickNameText to
        // R.id.img_head.
        avatarView = root.findViewById(R.id.iv_header);
        nickNameText = root.findViewById(R.id.img_head);
        studentIdText = root.findViewById(R.id.tv_student_id);
        firstIconButton = root.findViewById(R.id.iv_scan_qr);
        secondIconButton = root.findViewById(R.id.tv_message);
        messageCountText = root.findViewById(R.id.message_count_text);
        thirdIconButton = root.findViewById(R.id.btn_setting);
        firstEntry = root.findViewById(R.id.tv_my_course);
        // secondEntry and thirdEntry come from the ll_integration_order and
        // ll_integration_delivery ids but are typed TextView, so those views must be TextViews.
        secondEntry = root.findViewById(R.id.ll_integration_order);
        unpaidOrderText = root.findViewById(R.id.unpaid_order_text);
        thirdEntry = root.findViewById(R.id.ll_integration_delivery);
        fourthEntry = root.findViewById(R.id.tv_my_coupon);
        couponCountText = root.findViewById(R.id.coupon_count_text);
        fifthEntry = root.findViewById(R.id.tv_my_downloads);
        downloadRedDot = root.findViewById(R.id.download_red_dot);
        // channelEntry is bound to R.id.btn_feedback.
        channelEntry = root.findViewById(R.id.btn_feedback);
        integrationEntry = root.findViewById(R.id.integration_entry);
        integrationText = root.findViewById(R.id.integration_text);
        saleBannerView = root.findViewById(R.id.sale_banner_view);
        renviNixView = root.findViewById(R.id.renvi_nix_view);
        toolsRecyclerView = root.findViewById(R.id.tools_recycler_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root element must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentPersonalBinding((FrameLayout) inflater.inflate(R.layout.fragment_personal, null, false));
    }
}

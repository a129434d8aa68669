/*
 * Connects MineFragment's view fields to the views in its inflated layout, and later detaches
 * them. The constructor looks up each id under the given root view and stores the result directly
 * in the fragment's field. unbind reverses this by setting the same fields to null. The two calls
 * must happen in that order and once each: unbind relies on the fragment reference the constructor
 * saved, and it rejects a second call.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CircleImageView;
import com.android.tiku.architect.ui.CircleBackgroundTextView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled in. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private MineFragment fragment;

    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        // Kept so that unbind can reach the same fragment later without being passed it again.
        this.fragment = mineFragment;
        // Each lookup goes through ButterKnife's Utils. It throws an exception naming the field
        // text given here if the id is absent under the root view or the view is not of the stated
        // class. So a layout change that drops or retypes one of these views breaks construction
        // instead of leaving a null field.
        mineFragment.mCivAvatar = Utils.findRequiredViewAsType(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
        mineFragment.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        mineFragment.mTvUserDesc = Utils.findRequiredViewAsType(view, R.id.tv_user_desc, "field 'mTvUserDesc'", TextView.class);
        mineFragment.mRlytLogin = Utils.findRequiredViewAsType(view, R.id.rlyt_login, "field 'mRlytLogin'", RelativeLayout.class);
        mineFragment.mUserMaterialLayout = Utils.findRequiredViewAsType(view, R.id.rlyt_user_material, "field 'mUserMaterialLayout'", RelativeLayout.class);
        mineFragment.mRlytMyOrders = Utils.findRequiredViewAsType(view, R.id.rlyt_my_orders, "field 'mRlytMyOrders'", RelativeLayout.class);
        mineFragment.mRlytMyComment = Utils.findRequiredViewAsType(view, R.id.rlyt_my_comment, "field 'mRlytMyComment'", RelativeLayout.class);
        mineFragment.mRlytMySwitch = Utils.findRequiredViewAsType(view, R.id.rlyt_mine_switch, "field 'mRlytMySwitch'", RelativeLayout.class);
        mineFragment.mTvSwitchDesc = Utils.findRequiredViewAsType(view, R.id.tv_switch_desc, "field 'mTvSwitchDesc'", TextView.class);
        mineFragment.mRlytMyFeedback = Utils.findRequiredViewAsType(view, R.id.rlyt_my_feedback, "field 'mRlytMyFeedback'", RelativeLayout.class);
        mineFragment.mRlytMySetting = Utils.findRequiredViewAsType(view, R.id.rlyt_my_setting, "field 'mRlytMySetting'", RelativeLayout.class);
        mineFragment.mTvCoupon = Utils.findRequiredViewAsType(view, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        mineFragment.mTvFavorite = Utils.findRequiredViewAsType(view, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
        mineFragment.mTvRecord = Utils.findRequiredViewAsType(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
        mineFragment.mTvScan = Utils.findRequiredViewAsType(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
        mineFragment.mTvPapers = Utils.findRequiredViewAsType(view, R.id.tv_papers, "field 'mTvPapers'", TextView.class);
        mineFragment.mIvActiveSign = Utils.findRequiredViewAsType(view, R.id.iv_new_active, "field 'mIvActiveSign'", TextView.class);
        // Bound as a plain View with no type check, so a view of any type with this id is
        // accepted.
        mineFragment.announce_view = Utils.findRequiredView(view, R.id.announce_view, "field 'announce_view'");
        mineFragment.announce_msg_count = Utils.findRequiredViewAsType(view, R.id.announce_msg_count, "field 'announce_msg_count'", CircleBackgroundTextView.class);
        mineFragment.activating_help = Utils.findRequiredViewAsType(view, R.id.activating_help, "field 'activating_help'", TextView.class);
        mineFragment.mTvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing, so the field nulling below still has a target.
        MineFragment mineFragment = this.fragment;
        if (mineFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared. After this call the binding no
        // longer holds the fragment, and the check above rejects any later unbind.
        this.fragment = null;
        // Nulling every view field lets the discarded view hierarchy be released while the
        // fragment object lives on. Any fragment code that reads these fields after unbind will
        // get null.
        mineFragment.mCivAvatar = null;
        mineFragment.mTvUserName = null;
        mineFragment.mTvUserDesc = null;
        mineFragment.mRlytLogin = null;
        mineFragment.mUserMaterialLayout = null;
        mineFragment.mRlytMyOrders = null;
        mineFragment.mRlytMyComment = null;
        mineFragment.mRlytMySwitch = null;
        mineFragment.mTvSwitchDesc = null;
        mineFragment.mRlytMyFeedback = null;
        mineFragment.mRlytMySetting = null;
        mineFragment.mTvCoupon = null;
        mineFragment.mTvFavorite = null;
        mineFragment.mTvRecord = null;
        mineFragment.mTvScan = null;
        mineFragment.mTvPapers = null;
        mineFragment.mIvActiveSign = null;
        mineFragment.announce_view = null;
        mineFragment.announce_msg_count = null;
        mineFragment.activating_help = null;
        mineFragment.mTvCommentCount = null;
    }
}

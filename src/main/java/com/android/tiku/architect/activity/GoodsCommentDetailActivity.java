/*
 * Shows one goods comment passed in through the launch intent. The static start method puts a
 * serializable GoodsComment under the "goodsComment" key, and onCreate binds the views, reads the
 * comment back with loadComment, and then fills the views. It shows the goods name, a star rating
 * clamped to 0..5, formatted dates, the evaluation text and the reply with clickable links. The
 * avatar and nickname come from the signed-in user via UserHelper, not from the comment itself.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.android.tiku.architect.model.GoodsComment;
import com.lorlanex.android.account.entity.User;
import com.android.tiku.architect.ui.span.CustomUrlSpan;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsCommentDetailActivity extends BaseActivity {

    /**
     * Stays null until loadComment runs, so onCreate reads its fields only after that call.
     */
    GoodsComment goodsComment;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.text_comment_title)
    TextView text_comment_title;

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;

    @BindView(R.id.text_user_name)
    TextView text_user_name;

    @BindView(R.id.text_comment_time)
    TextView text_comment_time;

    @BindView(R.id.text_comment_content)
    TextView text_comment_content;

    @BindView(R.id.user_avatar)
    CircleImageView user_avatar;

    @BindView(R.id.text_reply_time)
    TextView text_reply_time;

    @BindView(R.id.text_comment_reply)
    TextView text_comment_reply;

    /**
     * Shared by the creation and reply times, which are passed to Date as epoch milliseconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The extra key must match the one loadComment reads with getSerializableExtra.
     */
    public static void start(Context context, GoodsComment goodsComment) {
        Intent intent = new Intent(context, GoodsCommentDetailActivity.class);
        intent.putExtra("goodsComment", goodsComment);
        context.startActivity(intent);
    }

    @Override
    protected boolean useLightStatusBar() {
        // Light status bar only from API 23, which matches the M-only branch at the end of
        // onCreate.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment_detail);
        ButterKnife.bind(this);
        // Must run before any goodsComment field is used below.
        loadComment();
        text_comment_title.setText(goodsComment.goodsName);
        float rating = 0.0f;
        // Clamps star into 0..5: a star of 7 shows 5, a star of -1 shows 0, and a star of 3 shows
        // 3.
        if (goodsComment.star < 0) {
            rating = 0.0f;
        } else if (goodsComment.star > 5) {
            rating = 5;
        } else {
            rating = goodsComment.star;
        }
        mRatingBar.setRating(rating);
        mRatingBar.setOnTouchListener(null);
        // The name and avatar belong to the current user, not to the comment's author field.
        User user = UserHelper.getUser(GoodsCommentDetailActivity.this);
        Glide.with(this).load(user.getFace()).placeholder(R.mipmap.ic_launcher).into(user_avatar);
        text_user_name.setText(user.getNickName());
        text_comment_time.setText(dateFormat.format(new Date(goodsComment.createDate)));
        text_comment_content.setText(goodsComment.evaluation);

        // The reply time is set only when positive, so a zero date leaves the view's layout text
        // in place.
        if (goodsComment.commentReplyDate > 0) {
            text_reply_time.setText(dateFormat.format(new Date(goodsComment.commentReplyDate)));
        }

        // A null or empty reply becomes "" before the spans are applied, and LinkMovementMethod on
        // the next line makes the URL spans clickable.
        text_comment_reply.setText(CustomUrlSpan.applyUrlSpans(this, new SpannableStringBuilder(TextUtils.isEmpty(goodsComment.commentReply) ? "" : goodsComment.commentReply)));
        text_comment_reply.setMovementMethod(LinkMovementMethod.getInstance());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Draws behind the status bar with dark icons, so the title bar gets an extra top
            // margin to stay below it; the cast assumes the title bar sits in a LinearLayout.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_margin_top);
            mTitleBar.setLayoutParams(params);
        }
    }

    /**
     * 获取传递的数据
     */
    private void loadComment() {

        // Returns null if the extra is absent, and onCreate would then fail at the first field
        // access.
        goodsComment = (GoodsComment) getIntent().getSerializableExtra("goodsComment");
    }


}

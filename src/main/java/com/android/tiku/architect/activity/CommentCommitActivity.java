/*
 * Lets a user write a comment and pick a star score for one purchased goods item, then submits it.
 * start puts a GoodsComment into the intent, onCreate reads it back before filling the title, and
 * the submit button sends the goods and order ids, the score, the text and the user passport
 * through CommonDataLoader. On success, and also when the server answers with empty data, an
 * ON_COMMIT_GOODS_COMMENT message is posted on EventBus and the screen closes; other failures show
 * a toast and keep it open.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.NoPasteEditText;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.GoodsComment;
import com.android.tiku.architect.utils.ProgressDialogUtil;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

public class CommentCommitActivity extends BaseActivity {

    @BindView(R.id.mNoPasteEditText)
    NoPasteEditText mNoPasteEditText;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.text_comment_title)
    TextView text_comment_title;
    @BindView(R.id.text_commit)
    Button text_commit;
    /**
     * Read from the intent in loadExtras; onCreate and the submit both use it, so the screen
     * expects to be opened through start.
     */
    GoodsComment goodsComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_commit);
        ButterKnife.bind(this);
        // Must run before the title is set, since that line reads goodsComment.
        loadExtras();
        text_comment_title.setText(goodsComment.goodsName);
        text_commit.setOnClickListener(commitClickListener);
        // Starts at 1, and the listener pushes any value at or below 1 back to 1, so the score
        // never shows less than one star.
        mRatingBar.setRating(1);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @Instrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                VdsAgent.onRatingChanged(this, ratingBar, rating, fromUser);
                if (rating <= 1) {
                    mRatingBar.setRating(1);
                }
            }
        });

        // On Android M and later the layout draws under a light status bar, so the title bar gets
        // a top margin of common_padding_magnitude2 to sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_magnitude2);
            mTitleBar.setLayoutParams(params);
        }
    }

    public static void start(Context context, GoodsComment goodsComment) {
        // The extra is stored under the key "goodsComment", the same key loadExtras reads back.
        Intent starter = new Intent(context, CommentCommitActivity.class);
        starter.putExtra("goodsComment", goodsComment);
        context.startActivity(starter);
    }

    private void loadExtras() {
        goodsComment = (GoodsComment) getIntent().getSerializableExtra("goodsComment");
    }


    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String commentContent = mNoPasteEditText.getText().toString();
            // Empty text stops here with a toast; whitespace-only text passes, as
            // TextUtils.isEmpty checks only null and length.
            if (TextUtils.isEmpty(commentContent)) {
                ToastUtils.showShort(CommentCommitActivity.this, "评论内容不能为空");
                return;
            }
            // The float rating is truncated: 3.5 stars becomes score 3; the check below keeps it
            // at least 1.
            int score = (int) mRatingBar.getRating();
            if (score < 1)
                score = 1;
            // The progress dialog is dismissed in both callbacks.
            ProgressDialogUtil.show(CommentCommitActivity.this);
            CommonDataLoader.getInstance().commitGoodsComment(CommentCommitActivity.this, CommentCommitActivity.this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object object) {
                    CommonMessage commonMessage = new CommonMessage(CommonMessage.Type.ON_COMMIT_GOODS_COMMENT);
                    EventBus.getDefault().post(commonMessage);
                    ProgressDialogUtil.dismiss();
                    ToastUtils.showShort(CommentCommitActivity.this, "评论成功");
                    finish();
                }

                @Override
                public void onDataFail(DataFailType failType) {
                    ProgressDialogUtil.dismiss();
                    // DATA_EMPTY counts as a successful submit: same message, toast and finish as
                    // onDataBack.
                    if (failType == DataFailType.DATA_EMPTY) {
                        CommonMessage commonMessage = new CommonMessage(CommonMessage.Type.ON_COMMIT_GOODS_COMMENT);
                        EventBus.getDefault().post(commonMessage);
                        ProgressDialogUtil.dismiss();
                        ToastUtils.showShort(CommentCommitActivity.this, "评论成功");
                        finish();
                        return;
                    }
                    // Other failures show the server's message, or a default retry text when that
                    // message is empty.
                    ToastUtils.showShort(CommentCommitActivity.this, TextUtils.isEmpty(failType.getErrorMessage()) ? "提交失败请重试" : failType.getErrorMessage());
                }
            }, goodsComment.goodsId, goodsComment.buyOrderId, score, commentContent, UserHelper.getUserPassport(CommentCommitActivity.this));
        }
    };


    @Override
    protected boolean useLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}

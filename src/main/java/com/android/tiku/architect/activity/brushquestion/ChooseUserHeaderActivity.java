/*
 * Lets a signed-in user pick one of twelve bundled avatars and edit a nickname, then saves both to
 * the server. initViews wires the views and shows the stored nickname and avatar. loadHeaders
 * fills the four-column grid. A tap in the grid marks one item and records its position in
 * selectedIndex. On submit, submitNickname checks the nickname and turns selectedIndex, or the
 * stored avatar, into an address. It sends the update and, once the server accepts it, saves the
 * user locally, passes ON_FRESH_USER_HEADER to the event bus and closes the screen.
 */
package com.android.tiku.architect.activity.brushquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.AbstractBaseRecycleViewAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.ChooseUserHeaderBean;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.response.UserResponseRes;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ChooseUserHeaderActivity extends BaseActivity implements View.OnClickListener {
    // 代表选择了第几个头像（0-11）
    private int selectedIndex = -1;
    /**
     * Filled with twelve beans by loadHeaders and handed to the adapter; the isSelected flags that
     * selectItem writes are fields of these bean objects.
     */
    private List<ChooseUserHeaderBean> headers = new ArrayList<>();
    private ChooseHeaderRecycleViewAdapter adapter;

    // 头像
    private ImageView avatarView;

    // 昵称
    private EditText nicknameEdit;

    /**
     * Started for a result with request code 1, which the calling activity can match when this
     * screen finishes.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChooseUserHeaderActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_header);
        // initViews must run first: it creates the adapter that loadHeaders fills.
        initViews();
        loadHeaders();
    }

    private void initViews() {
        View backView = findViewById(R.id.back);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView submitView = (TextView) findViewById(R.id.submit);
        avatarView = (ImageView) findViewById(R.id.avatar);

        nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
        RecyclerView headerView = (RecyclerView) findViewById(R.id.recyclerview_choose_header);
        // Four columns, so the twelve avatars form three rows; auto-measure lets the grid take the
        // height of its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        headerView.setLayoutManager(gridLayoutManager);
        // Each cell gets 6dp on every side, so neighbouring avatars end up 12dp apart and the
        // outer edges 6dp from the border.
        headerView.addItemDecoration(new GridDividerDecoration(this));
        adapter = new ChooseHeaderRecycleViewAdapter(this);
        headerView.setAdapter(adapter);

        titleView.setText(getString(R.string.user_header_choose));
        submitView.setText(getString(R.string.submit));

        backView.setOnClickListener(this);
        // The title gets the shared listener, but onClick has no case for its id, so a tap on it
        // falls to default and does nothing.
        titleView.setOnClickListener(this);
        submitView.setVisibility(View.VISIBLE);
        submitView.setOnClickListener(this);

        // 编辑框获得和失去焦点时切换提示文字
        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                EditText editText = ((EditText) v);
                if (v.getId() == R.id.edit_nickname) {
                    if (hasFocus) {
                        // The hint is parked in the view's tag while the field has focus, so it
                        // can be put back when focus leaves.
                        editText.setTag(editText.getHint().toString());
                        editText.setHint("");
                    } else {
                        // Restoring reads the tag written on focus gain, so this branch depends on
                        // a focus gain having happened first.
                        editText.setHint(v.getTag().toString());
                    }
                }
            }
        });

        // 回显用户昵称和头像
        User user = UserHelper.getUser(getApplicationContext());
        // With no stored user the nickname stays empty and the avatar keeps whatever image the
        // layout gives it.
        if (user != null) {
            // 昵称
            nicknameEdit.setText(user.nickName);
            // 头像
            Glide.b(getApplicationContext()).a(user.Face).b(R.mipmap
                    .tiku_user_main_btn_default).a(avatarView);
        }
    }

    private void loadHeaders() {
        // Builds twelve names, headUrl_before followed by 0 through 11. getMipmapId later resolves
        // each name as a mipmap resource, so these names are never requested from the network.
        for (int i = 0; i < 12; i++) {
            ChooseUserHeaderBean userHeaderbean = new ChooseUserHeaderBean();
            userHeaderbean.headerUrl = this.getResources().getString(R.string
                    .headUrl_before) + i;
            headers.add(userHeaderbean);
        }

        // The adapter was attached empty in initViews, so it has to be told the list changed
        // before the grid shows anything.
        adapter.setData(headers);
        adapter.notifyDataSetChanged();
    }

    /**
     * 计算字符串长度 , 一个汉字为两个字节
     *
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public int getByteLength(String value) {
        // Every character outside 0x00-0xFF is replaced by two asterisks, so it counts as two. For
        // example, "ab汉" becomes "ab**" and gives 4.
        return value.replaceAll("[^\\x00-\\xff]", "**").length();
    }

    /**
     * 统计字符串中汉字的个数
     *
     * @param str 指定的字符串
     * @return 汉字的个数
     */
    private int countChineseChars(String str) {
        // 创建Pattern对象
        String pattern = "[\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        int count = 0;
        while (m.find()) {

            count++;
        }
        return count;

    }

    private void submitNickname() {
        // Trimming first means a nickname of only spaces counts as empty.
        final String nickname = nicknameEdit.getText().toString().trim();
        // The empty check comes first, then both limits apply together. "张三abc" has byte length 7
        // and 2 Chinese characters, so it passes. Nine Chinese characters give byte length 18,
        // which is above 16, so they fail.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(getApplicationContext(), "昵称不能为空");
            return;
        } else if (getByteLength(nickname) > 16 || countChineseChars(nickname) > 8) {
            ToastUtils.showShort(getApplicationContext(), "昵称不能超过8个汉字或16个字符");
            return;
        }
        // 选了头像就按选中的头像拼接地址，没选则沿用当前用户的头像
        String headerUrl = getString(R.string.headUrlForServer);
        // A value of -1 means no grid tap since the screen opened. Then the stored Face is reused
        // unchanged, and a user with no stored Face must pick one before submitting.
        if (selectedIndex == -1) {
            User user = UserHelper.getUser(getApplicationContext());
            if (null == user || TextUtils.isEmpty(user.Face)) {
                ToastUtils.showShort(getApplicationContext(), "请选择一个用户头像");
                return;
            }
            headerUrl = user.Face;
        } else {
            // Positions 0-5 give "01.png" to "06.png". Positions 6-11 give (position + 1 + 4), so
            // 11.png to 16.png; position 8, for example, gives "13.png". These files go under
            // headUrlForServer, not the mipmap names the grid uses.
            if ((selectedIndex + 1) < 7) {
                headerUrl += "0" + (selectedIndex + 1) + ".png";
            } else {
                headerUrl += (selectedIndex + 1 + 4) + ".png";
            }
        }
        // The user is read again here because the request needs Id and Passport, and a missing
        // user stops the submit before any request is made.
        final User currentUser = UserHelper.getUser(this);
        if (null == currentUser) {
            ToastUtils.showShort(getApplicationContext(), "用户未登录");
            return;
        }
        // headerUrl is reassigned above, so a final copy is needed for the anonymous subscriber to
        // capture it.
        final String finalHeaderUrl = headerUrl;
        // The request runs on the io scheduler. The later subscribeOn(mainThread) decides where
        // the doOnSubscribe action runs, so the full-screen loading fragment is shown on the UI
        // thread. observeOn brings onNext, onCompleted and onError back to the main thread. The
        // subscription is kept in the inherited compositeSubscription.
        compositeSubscription.add(UserDataApiFactory.getInstance().getUserApi().updateUserInfo(currentUser
                .Id.intValue(), currentUser.Passport, nickname, finalHeaderUrl)
                .subscribeOn(Schedulers
                        .io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ChooseUserHeaderActivity.this.showLoadingFragment(BaseFullLoadingFragment.class);
                    }
                })
                .subscribeOn(AndroidSchedulers
                        .mainThread())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        handleResponse(userResponseRes);
                    }

                    @Override
                    public void onCompleted() {
                        // Both terminal callbacks hide the loading view, so it goes away whether
                        // the call ends normally or with an error.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort(getApplicationContext(), "用户信息修改失败");
                    }

                    private void handleResponse(UserResponseRes userResponseRes) {
                        // A null response shows nothing; the loading view is still removed by
                        // onCompleted.
                        if (null != userResponseRes) {
                            if (userResponseRes.isSuccessful()) {
                                // The local user is changed only after the server reports success.
                                // It is then saved, the refresh message is passed to
                                // EventBus.a().c, and the screen finishes.
                                currentUser.Face = finalHeaderUrl;
                                currentUser.nickName = nickname;
                                UserHelper.saveUser(getApplicationContext(), currentUser);
                                ToastUtils.showShort(getApplicationContext(), "用户信息修改成功");
                                CommonMessage commonMessage = new CommonMessage(CommonMessage
                                        .Type.ON_FRESH_USER_HEADER);
                                EventBus.a().c(commonMessage);
                                ChooseUserHeaderActivity.this.finish();
                            } else {
                                // A rejected update keeps the screen open and shows the server's
                                // rMsg followed by its rCode in parentheses.
                                ToastUtils.showShort(ChooseUserHeaderActivity.this,
                                        userResponseRes
                                                .rMsg
                                                + "（" +
                                                "错误代码：" + userResponseRes.rCode + "）");
                            }
                        }
                    }
                }));

    }

    public int getMipmapId(String imageName) {
        Context ctx = getBaseContext();
        // getIdentifier returns 0 when the package has no mipmap with that name.
        int resId = getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        return resId;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only back and submit are handled; every other id, the title included, falls to default.
        switch (view.getId()) {
            case R.id.back:
                ChooseUserHeaderActivity.this.finish();
                break;
            case R.id.submit:
                submitNickname();
                break;
            default:
                break;
        }

    }

    /**
     * Binds the avatar beans to grid cells and keeps the selection flags in the beans themselves,
     * so a rebind redraws the current choice.
     */
    private class ChooseHeaderRecycleViewAdapter extends
            AbstractBaseRecycleViewAdapter<ChooseUserHeaderBean> {

        public ChooseHeaderRecycleViewAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = createItemView(parent, R.layout
                    .activity_choose_user_header_item);
            ChooseUserHeaderViewHolder dataHolder = new ChooseUserHeaderViewHolder(itemView);
            return dataHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ChooseUserHeaderViewHolder userChooseHolder = (ChooseUserHeaderViewHolder) holder;
            final ChooseUserHeaderBean userHeaderImageBean = dataList.get(position);
            // The selected state is set on every bind because recycled cells would otherwise keep
            // the highlight of the item they showed before.
            if (userHeaderImageBean.isSelected) {
                userChooseHolder.headerImage.setSelected(true);
            } else {
                userChooseHolder.headerImage.setSelected(false);
            }
            userChooseHolder.headerImage.setImageResource(getMipmapId(userHeaderImageBean
                    .headerUrl));
            // A new listener is attached on each bind and captures this bind's position. The grid
            // order equals the order of headers, so that position is also the index submitNickname
            // turns into a file name.
            userChooseHolder.headerImage.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 选中效果的改变
                    ChooseHeaderRecycleViewAdapter.this.selectItem(position);
                    // 为了保存最后的头像做的记录,记录被选中的头像
                    selectedIndex = position;
                    // 顶部上面的大头像
                    avatarView.setImageResource(getMipmapId(userHeaderImageBean
                            .headerUrl));
                    // A full refresh rebinds every cell, which clears the highlight on the
                    // previously chosen avatar.
                    adapter.notifyDataSetChanged();
                }
            });

        }

        /**
         * Leaves exactly one bean selected when position is in range; an out-of-range position
         * clears every flag.
         */
        public void selectItem(int position) {
            for (int i = 0; i < dataList.size(); i++) {
                ChooseUserHeaderBean userHeaderBean = dataList.get(i);
                if (i != position) {
                    userHeaderBean.isSelected = false;
                    continue;
                }
                userHeaderBean.isSelected = true;
            }
        }

        public class ChooseUserHeaderViewHolder extends RecyclerView.ViewHolder {
            private ImageView headerImage;

            public ChooseUserHeaderViewHolder(View itemView) {
                super(itemView);
                headerImage = (ImageView) itemView.findViewById(R.id.choose_header_img);
            }
        }

        private View createItemView(ViewGroup parent, int resId) {
            // attachToRoot is false because the RecyclerView adds the item view to the grid
            // itself.
            return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        }
    }

    private static class GridDividerDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public GridDividerDecoration(Context context) {
            // 6dp is turned into pixels once, here, and reused for every item.
            this.spacing = DpUtils.dp2px(context, 6.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                .State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}

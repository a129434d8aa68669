/*
 * Builds its three children in code rather than inflating a layout: the label, a value text that
 * takes the remaining width, and an avatar image hidden until loadAvatar. The label comes from the
 * leftText XML attribute and can be changed later; the value is set through updateRightText and
 * read through getRightText.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.util.AccountHelper;

/**
 * A row of the profile page: the label on the left and the value (or, for the avatar row, the
 * user's face) on the right.
 */
public class UserInfoItemLayout extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView avatar;

    public UserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels: the horizontal padding, half of it vertically, and three times it for
        // the avatar's 48dp side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        leftText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        avatar = new ImageView(context);
        avatar.setVisibility(GONE);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 lets the value fill what the label leaves, and setRightLines
        // can then cap it with an ellipsis at the end.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(avatar, new LayoutParams(padding * 3, padding * 3));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemLayout);
        leftText.setText(a.getString(R.styleable.UserInfoItemLayout_leftText));
        // The typed array is returned to the pool once the label has been read.
        a.recycle();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void updateRightText(String text) {
        rightText.setText(text);
    }

    public void setRightLines(int lines) {
        rightText.setMaxLines(lines);
    }

    /** Shows the signed-in user's face in place of the value. */
    public void loadAvatar() {
        avatar.setVisibility(View.VISIBLE);
        // Needs a logged-in user. The value text stays beside the avatar rather than being hidden.
        Glide.with(getContext()).load(AccountHelper.getInstance().getUser().getFace()).into(avatar);
    }
}

/*
 * A row with a left label and a right CheckBox, where a click anywhere on the row toggles the
 * CheckBox. The new state is reported to an optional OnCheckedChange listener. setRes supplies the
 * label text, its left icon and the CheckBox's button drawable.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class QRItemLayout extends RelativeLayout implements View.OnClickListener{

	private OnCheckedChange mOnCheckedChange;
	private TextView mTvLeft;
	private CheckBox mChkTvRight;

	public QRItemLayout(Context context) {
		super(context);
		init();
	}

	public QRItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QRItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_tiku_quick_replay_item, this);
		mTvLeft = (TextView) findViewById(R.id.tv_left);
		mChkTvRight = (CheckBox) findViewById(R.id.tv_right);
		setOnClickListener(this);
	}

	/**
	 * Shows a null text as empty. The icon's bounds are set to its intrinsic size because
	 * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws the drawable with the
	 * bounds it already has.
	 */
	public void setRes(String text, int left, int resId) {
		String s = text == null ? "" : text;
		mTvLeft.setText(s);
		Drawable  drawable = getResources().getDrawable(left);
		drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		mTvLeft.setCompoundDrawables(drawable,null,null,null);
		mChkTvRight.setButtonDrawable(resId);
	}

	public void setOnCheckedChange(OnCheckedChange onCheckedChange) {
		mOnCheckedChange = onCheckedChange;
	}

	/**
	 * Flips the CheckBox and passes the new state, not the old one, to the listener. With no
	 * listener set, the CheckBox still toggles.
	 */
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		boolean checked = mChkTvRight.isChecked();
		mChkTvRight.setChecked(!checked);
		if (mOnCheckedChange == null) {
			return;
		}
		mOnCheckedChange.onChecked(!checked);
	}

	public interface OnCheckedChange{
		public void onChecked(boolean checked);
	}
}

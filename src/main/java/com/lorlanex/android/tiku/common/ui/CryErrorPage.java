/*
 * An error-state view. Each constructor inflates provideLayout() into the view, binds six fields
 * with ButterKnife, sets the back-title text and hides the header. The setters return this so
 * calls can be chained; show and isShown work on this view's own visibility; the click setters go
 * to the image and the back title rather than to the page itself.
 */
package com.lorlanex.android.tiku.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CryErrorPage extends RelativeLayout {

    @BindView(R.id.iv_error_page)
    ImageView mIvErrorPage;
    @BindView(R.id.tv_error_page_desc)
    TextView mTvErrorPageDesc;
    @BindView(R.id.header)
    RelativeLayout mHeader;
    @BindView(R.id.tv_arrow_title)
    TextView tvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_title_right)
    Button btnTitleRight;

    public CryErrorPage(Context context) {
        super(context);
        init();
    }

    public CryErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CryErrorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CryErrorPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // provideLayout is called during construction, before a subclass's own fields are set, so
        // an override should return a constant. Its layout must contain all six bound ids.
        LayoutInflater.from(getContext()).inflate(provideLayout(), this, true);

        // The fields stay null until this bind, so nothing below may run before it.
        ButterKnife.bind(this);
        tvArrowTitle.setText(getResources().getString(R.string.area_error));
        // The header starts hidden; showHeader(true) reveals it.
        mHeader.setVisibility(GONE);
    }


    public CryErrorPage setErrorDest(CharSequence dest) {
        // Replaces the description, while appendDest adds to it: setErrorDest("a").appendDest("b")
        // shows "ab".
        mTvErrorPageDesc.setText(dest);
        return this;
    }


    public CryErrorPage setImageRes(@DrawableRes int res) {
        mIvErrorPage.setImageResource(res);
        return this;
    }

    public CryErrorPage appendDest(String dest) {
        mTvErrorPageDesc.append(dest);
        return this;
    }


    public CryErrorPage showHeader(boolean show) {
        mHeader.setVisibility(show ? VISIBLE : GONE);
        return this;
    }


    public void show(boolean show) {
        // GONE also frees the page's layout space, not just its drawing.
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShown() {
        // Unlike View.isShown, ancestors are not checked, so this returns true inside a hidden
        // parent.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes only on the error image; taps elsewhere on the page, whose root gets
        // no listener, do nothing.
        mIvErrorPage.setOnClickListener(l);
    }

    public void setOnBackClickListener(OnClickListener l) {
        tvArrowTitle.setOnClickListener(l);
    }

    /**
     * Subclasses override this to supply their own layout with the same ids.
     */
    protected @LayoutRes
    int provideLayout() {
        return R.layout.layout_error_page;
    }

}

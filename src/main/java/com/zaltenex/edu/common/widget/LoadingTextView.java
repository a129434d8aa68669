/*
 * A compound view that pairs a text label with a progress spinner, so a caption can switch into a
 * loading state. The three-argument constructor inflates the child layout first. It then applies
 * the XML text, the text colour (white by default) and an optional progress tint to those
 * children. Later setters forward to the TextView or ProgressBar, while setLoadingProgressStatus
 * keeps a flag and the spinner's visibility in step.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.ProgressTintHelper;

public class LoadingTextView extends CanvasClipConst {

    protected TextView textView; //普通文本文案
    protected ProgressBar progressBar;//加载状态
    /**
     * Holds the last value passed to setLoadingProgressStatus, read back by
     * isLoadingProgressStatus.
     */
    private boolean loadingProgressStatus; //当前加载状态

    public LoadingTextView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attributes are read, because the lines below write to textView and
        // progressBar, which stay null until inflation.
        initViews();

        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.LoadingTextView, defStyleAttr, 0);
        if (typedArray == null) {
            return;
        }

        textView.setTextColor(typedArray.getColor(R.styleable.LoadingTextView_textColor, Color.WHITE));
        textView.setText(typedArray.getText(R.styleable.LoadingTextView_text));
        // The tint is applied only when the attribute is present, so without it the spinner keeps
        // the colour from its layout or theme.
        if (typedArray.hasValue(R.styleable.LoadingTextView_progressColor)) {
            ProgressTintHelper.setTint(progressBar, typedArray.getColor(R.styleable.LoadingTextView_progressColor,
                    0));
        }
        // Recycling returns the TypedArray to the framework pool, so it must not be read after
        // this.
        typedArray.recycle();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.loadingTextView, this, true);
        textView = findViewById(R.id.textView);
        progressBar = findViewById(R.id.progressBar);
    }

    public boolean isLoadingProgressStatus() {
        return loadingProgressStatus;
    }

    public void setTextSizeWithUnit(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    /**
     * GONE rather than INVISIBLE removes the spinner from layout, so it takes no space once
     * loading ends.
     */
    public void setLoadingProgressStatus(boolean loadingProgressStatus) {
        this.loadingProgressStatus = loadingProgressStatus;
        if (loadingProgressStatus) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setProgressColor(int color) {
        ProgressTintHelper.setTint(progressBar, color);
    }

    public void setText(CharSequence charSequence) {
        textView.setText(charSequence);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * TextView treats a bare size as scaled pixels, so setTextSize(14f) gives 14sp; use
     * setTextSizeWithUnit for px or dp.
     */
    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
    }

    public void setTextColor(ColorStateList colorStateList) {
        textView.setTextColor(colorStateList);
    }

    /**
     * The int is widened to float and passed to the same sp-based TextView call as the float
     * overload, so 14 and 14f give the same size.
     */
    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
    }
}

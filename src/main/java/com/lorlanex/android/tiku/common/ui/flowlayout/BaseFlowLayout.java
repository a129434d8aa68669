/*
 * A ViewGroup that wraps children into rows. onMeasure works out the size and onLayout places the
 * children with the same wrapping rule, so the two must change together. init is a hook that runs
 * from the three-argument constructor, before any subclass field initialisers. Both spacings start
 * at 0 until a setter is called.
 */
package com.lorlanex.android.tiku.common.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.Themeable;

/** Lays its children out left to right, a new line where one does not fit, with spacing between them. */
public class BaseFlowLayout extends ViewGroup implements Themeable {

    /**
     * These are pixels: horizontalSpacing goes between children on a line, verticalSpacing between
     * lines.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public BaseFlowLayout(Context context) {
        this(context, null);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
    }

    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all children stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the line on a line of its own instead of
            // leaving an empty line before it. With maxWidth 100, spacing 10 and widths 40, 40,
            // 40, x is 100 after two children, and 100 + 40 > 100, so the third child starts a new
            // line.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalSpacing;
            // The trailing spacing is taken off, so the width ends at the last child's right edge.
            width = Math.max(width, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The loop adds a line's height only when it wraps, so the last line's height is added
        // here.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at the left padding, so testing against this right limit breaks lines at the
        // same children as the maxWidth test in onMeasure.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            // Each child sits at the top of its line; shorter children are not centred vertically.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}

/*
 * Draws a horizontal top divider for dialogs from three image strips (left, center and right),
 * inflated from dialog_top_line. init records the center strip's intrinsic background width once.
 * renderCenter uses that width to size the left strip so that the center piece lands at a chosen x
 * position. Backgrounds are themed through the ThemePlugin singleton in applyTheme, which the
 * constructors do not call.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class DialogTopLine extends LinearLayout implements Themeable{


    private ImageView leftLine;
    private ImageView centerLine;
    private ImageView rightLine;
    /**
     * Intrinsic width of the center drawable as inflated, in pixels. It is read once in init and
     * used only by renderCenter.
     */
    private int centerWidth;


    public DialogTopLine(Context context) {
        super(context);
        init(context);
    }

    public DialogTopLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogTopLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackground(leftLine, R.drawable.gradient_list_left);
        getThemePlugin().applyBackground(rightLine, R.drawable.gradient_list_right);
        getThemePlugin().applyBackground(centerLine, R.drawable.gradient_list_center);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * Runs from every constructor. The lookups work because the inflated layout is attached to
     * this view.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_top_line, this, true);
        leftLine = (ImageView) findViewById(R.id.v_left_line);
        centerLine = (ImageView) findViewById(R.id.v_center_line);
        rightLine = (ImageView) findViewById(R.id.v_right_line);
        // Taken from the layout's own background, not from the themed one that applyTheme sets
        // later.
        centerWidth =  centerLine.getBackground().getIntrinsicWidth();
    }

    /**
     * centerCenter is the x position where the middle of the center strip should land. The left
     * strip is given that width minus half the center width. For example, with centerCenter 300
     * and centerWidth 40 it becomes 280 px, so a center strip placed right after it spans 280 to
     * 320, with its middle at 300.
     */
    public void renderCenter(int centerCenter) {
        LinearLayout.LayoutParams centerLineLayoutParams = (LayoutParams) leftLine.getLayoutParams();
        centerLineLayoutParams.width =  centerCenter - centerWidth/2;
        // Setting the params again is what triggers a new layout pass with the changed width.
        leftLine.setLayoutParams(centerLineLayoutParams);
    }


}

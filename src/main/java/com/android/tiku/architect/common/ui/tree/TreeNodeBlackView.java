/*
 * Draws the connector for one tree row: a top line, a bottom line and a middle image that switches
 * between plus, minus and plain-node icons. A reused row is cleared with reset, then given isLast
 * and isStart, then setLevel and setState with its Node. setState reads mLevel and isLast, so it
 * only uses what was set before it. Icon ids are resolved from the current theme at construction
 * and again on each reset. The line colours are reapplied at the same two points.
 */
package com.android.tiku.architect.common.ui.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.android.tiku.architect.theme.ThemeUtils;

public class TreeNodeBlackView extends RelativeLayout {
    /**
     * These are the values mState takes. After reset it is 0, which means no state has been
     * applied yet.
     */
    public static final int STATE_EXPAND = 1;
    public static final int STATE_COLLAPSE = 2;

    private RelativeLayout mRlytNavi;

    private ImageView mIvMiddle;

    private View mTopLine;
    private View mBottomLine;

    private int mLevel;
    private int mState;
    private boolean isLast;
    private boolean isStart;

    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private int mImgBlackPlus = ThemeUtils.getThemeResource(getContext(), 2131558710);
    private int mImgBlackNode = ThemeUtils.getThemeResource(getContext(), 2131558708);
    private int mImgBlackMinus = ThemeUtils.getThemeResource(getContext(), 2131558706);

    public TreeNodeBlackView(Context context) {
        super(context);
        // -1 matches no real level, so the first setLevel call always draws its icon and does not
        // take the early return.
        mLevel = -1;
        inflateView();
    }

    public TreeNodeBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLevel = -1;
        inflateView();
    }

    public TreeNodeBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLevel = -1;
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(2131493291, this, true);

        mTopLine = findViewById(2131297582);
        mBottomLine = findViewById(2131296332);
        mIvMiddle = (ImageView) findViewById(2131297180);

        ThemePlugin.getInstance().applyResource(mTopLine, 2131099983);
        ThemePlugin.getInstance().applyResource(mBottomLine, 2131099983);

    }

    public void reset() {
        mLevel = -1;
        mState = 0;
        isLast = false;
        mTopLine.setVisibility(VISIBLE);
        mBottomLine.setVisibility(VISIBLE);


        // Resolving the icons again means a recycled row picks up the theme that is current at
        // reset time.
        mImgBlackPlus = ThemeUtils.getThemeResource(getContext(), 2131558710);
        mImgBlackNode = ThemeUtils.getThemeResource(getContext(), 2131558708);
        mImgBlackMinus = ThemeUtils.getThemeResource(getContext(), 2131558706);

        ThemePlugin.getInstance().applyResource(mTopLine, 2131099983);
        ThemePlugin.getInstance().applyResource(mBottomLine, 2131099983);

    }

    public void setLevel(Node node) {
        int level = node.getLevel();

        // An unchanged level returns early. reset sets mLevel back to -1, so a recycled row is
        // still redrawn.
        if (level == mLevel) {
            return;
        }

        mLevel = level;

        // Levels other than 0, 1 and 2 leave the icon and the lines as they were.
        switch (mLevel) {
            case 0:
                mIvMiddle.setImageResource(mImgBlackPlus);
                mTopLine.setVisibility(INVISIBLE);
                break;
            case 1:
                mIvMiddle.setImageResource(mImgBlackPlus);
                break;
            case 2:
                mIvMiddle.setImageResource(mImgBlackNode);
                break;
        }
    }

    public void setState(Node node) {
        mState = node.isExpand() ? STATE_EXPAND : STATE_COLLAPSE;

        switch (mState) {
            case STATE_EXPAND:
                mBottomLine.setVisibility(VISIBLE);

                mIvMiddle.setImageResource(mImgBlackMinus);

                break;
            case STATE_COLLAPSE:

                // Collapsing only hides lines and never shows them again. A line hidden here stays
                // hidden until reset, or for the bottom line until an expand.
                if (isLast) {
                    mBottomLine.setVisibility(INVISIBLE);
                }

                if (mLevel == 0) {
                    mTopLine.setVisibility(INVISIBLE);
                    mBottomLine.setVisibility(INVISIBLE);
                }

                // Level 2 returns here, so the leaf check below is skipped. That check would set
                // the same node icon anyway.
                if (mLevel == 2) {
                    mIvMiddle.setImageResource(mImgBlackNode);
                    return;
                }

                mIvMiddle.setImageResource(mImgBlackPlus);

                break;
        }

        // This runs after expand, and after collapse at levels 0 and 1. For example, an expanded
        // leaf at level 1 first gets the minus icon and then the node icon.
        if (node.isLeaf()) {
            mIvMiddle.setImageResource(mImgBlackNode);
        }
    }

    public void isLast(boolean last) {
        isLast = last;
    }

    public void isStart(boolean start) {
        isStart = start;
        // Passing false does not show the top line again; only reset makes it visible.
        if (isStart) {
            mTopLine.setVisibility(INVISIBLE);
        }
    }


}

/*
 * A text view that follows the finger when dragged and tells a move listener when a drag ends,
 * while a touch without movement falls through to normal click handling. It shows or clears a tip
 * as its text. Its selected state, set by setRoleAvatarFloat, decides whether updateState keeps
 * the tip.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The study assistant's button over a question screen, shown once the answer is shown: a click
 * opens the assistant; a drag ends in the move listener; it can show a tip.
 */
public class QuestionAssistantView extends AppCompatTextView {

    public interface MoveListener {
        void onMove();
    }

    private MoveListener moveListener;
    private boolean moved;
    private float downX;
    private float downY;

    public QuestionAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    public void showFloatTips(boolean show, String tips) {
        setText(show ? tips : null);
    }

    public void showTips(boolean show, String tips) {
        showFloatTips(show, tips);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setRoleAvatarFloat(boolean show) {
        setSelected(show);
    }

    /** Clears the tip once it was read. */
    public void updateState() {
        if (!isSelected()) {
            setText(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Storing the raw touch position minus the current translation lets a new drag
                // continue from where the view was left, instead of jumping back.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                // Any ACTION_MOVE, however small, marks the touch as a drag, so that touch ends
                // without a click.
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    if (moveListener != null) {
                        moveListener.onMove();
                    }
                    // Consuming the up event of a drag keeps the super class from performing a
                    // click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

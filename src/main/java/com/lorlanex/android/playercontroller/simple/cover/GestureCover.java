/*
 * Its view is an empty View whose touches all go to a GestureDetector. A double tap pauses when
 * the player reports playing, and resumes otherwise. It does nothing while the group value
 * screen_lock is true.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import playerbase.receiver.BaseCover;

/** Lies under the controls: a double tap pauses or resumes, unless the screen is locked. */
public class GestureCover extends BaseCover {

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the view receive the rest of the gesture, which the
                // detector needs to see a second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getGroupValue().getBoolean("screen_lock")) {
                    // When locked, the double tap is not consumed and nothing is requested.
                    return false;
                }
                if (getPlayerStateGetter() != null && getPlayerStateGetter().isPlaying()) {
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return view;
    }

    @Override
    public int getCoverLevel() {
        // A negative level is how this cover is placed beneath the other covers.
        return -1;
    }
}

package com.android.tiku.architect.activity;

/**
 * The older "my comments" screen, in neither version: its pages (CommentOfQuestionFragment) take
 * its listener of the comment count; nothing opens the screen, so only that type is here.
 */
public final class MyCommentActivity {

    private MyCommentActivity() {
    }

    /** Told of a change in the count of the user's comments. */
    public interface OnCommentCountChangeListener {
    }
}

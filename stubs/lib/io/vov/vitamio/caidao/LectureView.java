/*
 * Stand-in for the customised Vitamio build's lecture view (not served): the lesson's lecture
 * text over the video, scrollable.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public class LectureView extends ScrollView {
    private final TextView text;

    public LectureView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        text = new TextView(context);
        text.setTextColor(Color.BLACK);
        addView(text);
    }

    public void setLactureOnClickListener(View.OnClickListener listener) {
        text.setOnClickListener(listener);
    }

    /** Shows the lecture; the courseware player's text is already plain. */
    public void setLecture(String content, boolean fromCourseware) {
        text.setText(content);
    }
}

/*
 * Makes centred text tabs for one goods' schedule. The Builder collects a title and optional
 * background and colour resource ids, and each build() call makes a new view and applies them.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/** The tab of one goods' schedule; selected, it takes its selected background and text colour. */
public class CourseScheduleTabView extends AppCompatTextView {

    public CourseScheduleTabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int backgroundRes;
        private int textColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public CourseScheduleTabView build() {
            CourseScheduleTabView view = new CourseScheduleTabView(context);
            view.setText(title);
            // Zero means unset here, so the view keeps its default background; no valid resource
            // id is 0.
            if (backgroundRes != 0) {
                view.setBackgroundResource(backgroundRes);
            }
            if (textColorRes != 0) {
                // The colour is read as a colour state list, so a selector resource can switch the
                // text colour with the view's selected state.
                view.setTextColor(ContextCompat.getColorStateList(context, textColorRes));
            }
            return view;
        }
    }
}

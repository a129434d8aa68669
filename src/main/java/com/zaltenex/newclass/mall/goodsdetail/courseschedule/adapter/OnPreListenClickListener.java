package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import expandable.ListItem;

/** A tap on a lesson of the schedule, with the lesson's row and its position in the list. */
public interface OnPreListenClickListener {
    boolean onPreListenClick(@NonNull View v, ListItem item, int position);
}

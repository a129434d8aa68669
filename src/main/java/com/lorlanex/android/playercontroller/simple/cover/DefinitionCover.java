/*
 * Each time the cover attaches, it rebuilds a vertical list with one option per key of the current
 * item's definitions map, in the map's iteration order. An option is labelled from NAMES for keys
 * 1 to 3 and by its number otherwise. It is selected when it matches the item's current
 * definition. A tap stores that key in the group value as video_definition.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BasePlayListItem;
import playerbase.receiver.BaseCover;

/**
 * Lists the definitions that the current item has (1 high, 2 standard, 3 smooth); choosing one
 * writes it as "video_definition".
 */
public class DefinitionCover extends BaseCover {

    /**
     * Index 0 is never shown, because only keys above 0 index this array.
     */
    private static final String[] NAMES = {"", "高清", "标清", "流畅"};

    private LinearLayout list;

    public DefinitionCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        list.removeAllViews();
        BasePlayListItem item = getPlayerStateGetter() == null ? null : getPlayerStateGetter().getDataSource();
        // With no state getter or no data source, the list stays empty.
        if (item == null) {
            return;
        }
        for (Integer definition : item.getDefinitions().keySet()) {
            TextView option = new TextView(getContext());
            // For example, key 2 shows NAMES[2], while key 5 or 0 shows "5" or "0".
            option.setText(definition > 0 && definition < NAMES.length ? NAMES[definition] : String.valueOf(definition));
            option.setSelected(definition == item.getCurrentDefinition());
            option.setOnClickListener(v -> getGroupValue().putInt("video_definition", definition));
            list.addView(option);
        }
    }
}

package com.velrono.data.server.faq.entity;

import com.lorlanex.android.platform.model.ButtonItem;

/**
 * A button of the leave-or-submit list shown when an exercise is left unfinished.
 */
public class HomeWorkListDialogItemBean extends ButtonItem {

    public final int id;

    public HomeWorkListDialogItemBean(int id, String name) {
        super(name);
        this.id = id;
    }
}

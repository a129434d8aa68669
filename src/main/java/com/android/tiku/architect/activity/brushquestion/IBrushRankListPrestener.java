package com.android.tiku.architect.activity.brushquestion;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;

/**
 * Loads the brush challenge's ranking of a question box for a view, which is told through its load
 * handler (the report after a challenge, the rank list page).
 */
public interface IBrushRankListPrestener {

    /** The first num users of the box's ranking, with the user's own figures. */
    void loadRankList(long boxId, int num);

    /** The same as loadRankList, under the name the report calls. */
    void getRankList(long boxId, int num);

    interface IBrushRankView {
        IBaseLoadHandler getLoadHandler();

        /** The owner of the requests (the screen), whose tag names them. */
        BottomShowAnswerListener getEnvironment();

        Context getContext();
    }
}

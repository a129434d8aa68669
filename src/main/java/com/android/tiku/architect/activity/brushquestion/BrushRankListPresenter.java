package com.android.tiku.architect.activity.brushquestion;

import com.android.tiku.architect.dataloader.CommonDataLoader;

/** Asks the server for the brush ranking of a box; the answer goes to the view's load handler. */
public class BrushRankListPresenter implements IBrushRankListPrestener {

    private final IBrushRankView view;

    public BrushRankListPresenter(IBrushRankView view) {
        this.view = view;
    }

    @Override
    public void loadRankList(long boxId, int num) {
        CommonDataLoader.getInstance().getBrushRankList(view.getContext(), view.getEnvironment(),
                view.getLoadHandler(), boxId, num);
    }

    @Override
    public void getRankList(long boxId, int num) {
        loadRankList(boxId, num);
    }
}

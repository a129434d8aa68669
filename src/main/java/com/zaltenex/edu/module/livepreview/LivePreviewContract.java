/*
 * Pairs a presenter that subscribes to a live lesson by id with a view that shows or hides the
 * next-live preview and is told whether each subscription succeeded.
 */
package com.zaltenex.edu.module.livepreview;

import app.events.PresenterContract;
import app.events.PresenterView;

import com.zaltenex.edu.module.livepreview.entity.LivePreviewInfo;

public class LivePreviewContract {

    public interface LivePreviewPresenter extends PresenterView<LivePreviewView> {

        void loadLiveRoom(int id);
    }

    interface LivePreviewView extends PresenterContract<LivePreviewPresenter> {
        void showPreview(LivePreviewInfo info, int truncated);

        void hidePreview();

        void onLoadResult(boolean success, int id);
    }
}

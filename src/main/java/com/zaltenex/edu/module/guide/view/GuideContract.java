/*
 * Pairs a guide presenter, which reports a view count, with a guide view that takes guide steps
 * into its display queue.
 */
package com.zaltenex.edu.module.guide.view;

import guide.GuideStep;
import app.events.PresenterContract;
import app.events.PresenterView;

public class GuideContract {

    public interface GuidePresenter extends PresenterView<GuideView> {
        /**
         * 视图个数
         */
        int getCount();
    }

    public interface GuideView extends PresenterContract<GuidePresenter> {
        /**
         * 排队引导
         */
        void queueGuide(GuideStep guideStep);
    }
}

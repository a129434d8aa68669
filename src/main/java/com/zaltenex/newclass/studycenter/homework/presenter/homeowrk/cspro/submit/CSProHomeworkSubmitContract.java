/*
 * Defines the presenter for handing a question set in to the study center, and the parameters it
 * takes. The presenter extends the general submit-homework presenter over the same view type and
 * adds one call that takes SubmitParams. The constructor sets every final field. objId, errorType
 * and doneSource are assigned afterwards; the two Integer fields may stay null.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit;

import homework.presenter.SubmitHomeworkContract;

/** Handing in a question set to the study center (/homework/al/submit). */
public interface CSProHomeworkSubmitContract {

    interface Presenter<V extends SubmitHomeworkContract.SubmitHomeworkContractView>
            extends SubmitHomeworkContract.SubmitHomeworkContractPresenter<V> {
        /**
         * Sends the params; the result arrives through the view's submit callbacks.
         */
        void submitHomework(SubmitParams params);
    }

    /** The fields of /homework/al/submit; the time spent (usetime) in seconds. */
    class SubmitParams {
        public final int categoryId;
        public final long resourceId;
        public final long productId;
        public final long goodsId;
        public final long startTime;
        public final long endTime;
        public final int type;
        public final String jsonAnswerList;
        public final int needFeedback;
        public final int reviewId;
        public final String planDate;
        public final int pathSource;
        /**
         * An int count of seconds, so 90 seconds of work is 90.
         */
        public final int usetime;
        /**
         * Set after construction. objId defaults to 0, while errorType and doneSource default to
         * null when they are not assigned.
         */
        public long objId;
        public Integer errorType;
        public Integer doneSource;

        public SubmitParams(int categoryId, long resourceId, long productId, long goodsId, long startTime,
                            long endTime, int type, String jsonAnswerList, int needFeedback, int reviewId,
                            String planDate, int pathSource, int usetime) {
            this.categoryId = categoryId;
            this.resourceId = resourceId;
            this.productId = productId;
            this.goodsId = goodsId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.jsonAnswerList = jsonAnswerList;
            this.needFeedback = needFeedback;
            this.reviewId = reviewId;
            this.planDate = planDate;
            this.pathSource = pathSource;
            this.usetime = usetime;
        }
    }
}

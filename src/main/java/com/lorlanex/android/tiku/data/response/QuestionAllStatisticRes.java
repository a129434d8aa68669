package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionAllStatisticRes extends BaseRes {

    private DataBean data;

    public DataBean getDataBean() {
        return data;
    }

    /**
     * How all users answered one topic: how many answers, the share of right ones (0..1) and the
     * most chosen wrong option.
     */
    public static class DataBean {
        private int answerNum;
        private double rightRate;
        private String errorProneChoose;

        /**
         * A topic nobody has answered has no statistics to show.
         */
        public boolean isValid() {
            return answerNum > 0;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public double getRightRate() {
            return rightRate;
        }

        public String getErrorProneChoose() {
            return errorProneChoose;
        }
    }
}

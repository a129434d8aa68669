package com.lorlanex.android.tiku.dataconverter;

/**
 * What a paper still asks of the user before it is handed in: the short-answer topics (qtype 5)
 * that were answered but not yet scored by the user, whom the paper screen sends to score them.
 */
public class AnswerReport {

    /** Answered short-answer topics whose answer was not shown for scoring yet. */
    public int unscoredCount;
    /** Short-answer questions whose answer the user has already opened to score. */
    public int scoredCount;
    public int firstIndex = -1;
    public int answerPanelIndex;

    public boolean isValid() {
        return unscoredCount > 0;
    }

    /** True while no short answer was scored yet: the user chooses to score them all or none. */
    public boolean isManualScoring() {
        return scoredCount == 0;
    }

    /** The pager index of the first question with a topic left to score. */
    public int getFirstIndex() {
        return firstIndex;
    }

    /** That topic's index among the question's topics. */
    public int getAnswerPanelIndex() {
        return answerPanelIndex;
    }

    public String buildMessage(boolean askSubmit) {
        String message = isManualScoring()
                ? "本卷有" + unscoredCount + "道简答题需要自行评分，不评分将按0分计算"
                : "还有" + unscoredCount + "道简答题没有评分，未评分的按0分计算";
        return askSubmit ? message + "，确定交卷吗？" : message;
    }
}

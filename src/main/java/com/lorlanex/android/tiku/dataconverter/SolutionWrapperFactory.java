package com.lorlanex.android.tiku.dataconverter;

import com.lorlanex.android.tiku.model.HomeworkAnswerDetail;
import com.lorlanex.android.tiku.model.PaperUserAnswer;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.QuestionStatistic;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds the question wrappers of a solution screen from a paper and the user's answers to it. */
public final class SolutionWrapperFactory {

    private SolutionWrapperFactory() {
    }

    /** The question ids of the paper's groups, in order. */
    public static List<Long> getQuestionIds(List<PaperContent.Group> groups) {
        List<Long> ids = new ArrayList<>();
        if (groups != null) {
            for (PaperContent.Group group : groups) {
                if (group.getQuestionIdList() != null) {
                    ids.addAll(group.getQuestionIdList());
                }
            }
        }
        return ids;
    }

    /**
     * One wrapper a question, in solution mode with the answer shown: [0] the wrappers in order,
     * [1] the same wrappers by question id.
     */
    public static Object[] buildQuestionWrappers(List<Long> ids, PaperUserAnswer userAnswer, String title, int textAnalyseConfig) {
        List<QuestionWrapper> wrappers = new ArrayList<>();
        Map<Long, QuestionWrapper> byId = new LinkedHashMap<>();
        if (ids != null) {
            for (Long id : ids) {
                QuestionWrapper wrapper = new QuestionWrapper();
                wrapper.questionId = id;
                wrapper.titleName = title;
                wrapper.answers = new ArrayList<>();
                wrapper.startTopicIndex = wrappers.size() + 1;
                wrapper.topicTotalCount = ids.size();
                wrapper.setShowSolutionMode(true);
                wrapper.setIsShowAnswer(1);
                wrapper.setPaperExercise(true);
                wrapper.setPaperTextAnalyseConfig(textAnalyseConfig);
                wrappers.add(wrapper);
                byId.put(id, wrapper);
            }
        }
        return new Object[]{wrappers, byId};
    }

    /** The wrappers of the wrong questions only. */
    public static List<QuestionWrapper> filterWrongQuestions(List<QuestionWrapper> wrappers, List<Long> wrongIds) {
        List<QuestionWrapper> wrong = new ArrayList<>();
        if (wrappers != null && wrongIds != null) {
            for (QuestionWrapper wrapper : wrappers) {
                if (wrongIds.contains(wrapper.questionId)) {
                    wrong.add(wrapper);
                }
            }
        }
        return wrong;
    }

    /** One wrapper a question of an exercise, in solution mode, with the user's checked answers. */
    @SuppressWarnings("unchecked")
    public static List<QuestionWrapper> createWrappers(List<Question> questions, List<HomeworkAnswerDetail> details,
                                                       Map<Long, QuestionStatistic> statistics, String title) {
        List<QuestionWrapper> wrappers = new ArrayList<>();
        if (questions == null) {
            return wrappers;
        }
        List<Long> ids = new ArrayList<>();
        for (Question question : questions) {
            ids.add(question.id);
        }
        PaperUserAnswer answers = new PaperUserAnswer();
        answers.answer_detail = details;
        Object[] built = buildQuestionWrappers(ids, answers, title, 0);
        bindQuestions((Map<Long, QuestionWrapper>) built[1], questions, answers);
        return (List<QuestionWrapper>) built[0];
    }

    /** The wrappers of the wrong questions only. */
    public static List<QuestionWrapper> filterWrongWrappers(List<QuestionWrapper> wrappers, List<Long> wrongIds) {
        return filterWrongQuestions(wrappers, wrongIds);
    }

    /** Puts each question into its wrapper, with the user's answer to each of its topics. */
    public static void bindQuestions(Map<Long, QuestionWrapper> byId, List<Question> questions, PaperUserAnswer userAnswer) {
        if (byId == null || questions == null) {
            return;
        }
        for (Question question : questions) {
            QuestionWrapper wrapper = byId.get(question.id);
            if (wrapper == null) {
                continue;
            }
            wrapper.question = question;
            wrapper.answers = new ArrayList<>();
            HomeworkAnswerDetail detail = userAnswer == null ? null : userAnswer.getDetail(question.id);
            if (question.topic_list == null) {
                continue;
            }
            for (Question.Topic topic : question.topic_list) {
                QuestionWrapper.Answer answer = new QuestionWrapper.Answer();
                answer.questionId = question.id;
                answer.topicId = topic.id;
                answer.qtype = topic.qtype;
                answer.optionAnswers = new ArrayList<>();
                if (detail != null && detail.answer_detail != null) {
                    for (HomeworkAnswerDetail.AnswerDetail topicAnswer : detail.answer_detail) {
                        if (topicAnswer.topic_id == topic.id && topicAnswer.answer != null) {
                            answer.optionAnswers.addAll(topicAnswer.answer);
                        }
                    }
                }
                wrapper.answers.add(answer);
            }
        }
    }
    /** The statistics by question id, each question's own under its key. */
    public static Map<Long, Map<Long, QuestionStatistic>> toStatisticsMap(Map<Long, QuestionStatistic> statistics) {
        Map<Long, Map<Long, QuestionStatistic>> byQuestion = new LinkedHashMap<>();
        if (statistics != null) {
            for (Map.Entry<Long, QuestionStatistic> e : statistics.entrySet()) {
                Map<Long, QuestionStatistic> own = byQuestion.get(e.getValue().question_id);
                if (own == null) {
                    own = new LinkedHashMap<>();
                    byQuestion.put(e.getValue().question_id, own);
                }
                own.put(e.getKey(), e.getValue());
            }
        }
        return byQuestion;
    }

    /**
     * One wrapper a question id, in solution mode, the answer shown when showSolution: [0] the
     * wrappers in order, [1] the same wrappers by question id. The questions come later
     * (fillWrappers).
     */
    @SuppressWarnings("unchecked")
    public static Object[] createWrappers(Map<Long, Map<Long, QuestionStatistic>> statistics, List<Long> ids, boolean showSolution) {
        Object[] built = buildQuestionWrappers(ids, null, null, 0);
        for (QuestionWrapper wrapper : (List<QuestionWrapper>) built[0]) {
            wrapper.setPaperExercise(false);
            wrapper.setIsShowAnswer(showSolution ? 1 : 0);
        }
        return built;
    }

    /** Puts the questions that arrived into their wrappers, under the given title. */
    public static void fillWrappers(List<Question> questions, Map<Long, QuestionWrapper> byId, String title, boolean showSolutionMode) {
        bindQuestions(byId, questions, null);
        if (byId != null) {
            for (QuestionWrapper wrapper : byId.values()) {
                wrapper.titleName = title;
                wrapper.setShowSolutionMode(showSolutionMode);
            }
        }
    }
}

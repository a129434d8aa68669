/*
 * Checks how a multiple-choice answer is scored and how it is turned into JSON for hand-in.
 * multipleChoice builds a question with one topic whose right options are A, B and D, and saves
 * the chosen option indexes into its answer through QuestionDataConverter.saveAnswer, so the cases
 * differ only in what was chosen. Indexes map to letters from zero, so 0 is A and 2 is C, as the
 * toJson and toIntegerList assertions show.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Checking a choice answer against the right options, and the answers as they are submitted. */
public class AnswerCheckTest {

    private static QuestionWrapper multipleChoice(Integer... chosen) {
        Question question = new Question();
        question.id = 7002;
        Question.Topic topic = new Question.Topic();
        topic.id = 17002;
        // As indexes, the right options A, B and D are 0, 1 and 3.
        topic.answer_option = "A,B,D";
        question.topic_list.add(topic);
        QuestionWrapper wrapper = new QuestionWrapper();
        wrapper.question = question;
        wrapper.questionId = question.id;
        QuestionWrapper.Answer answer = new QuestionWrapper.Answer();
        answer.questionId = question.id;
        answer.topicId = topic.id;
        answer.blankAnswers = new String[1];
        QuestionDataConverter.saveAnswer(answer, Arrays.asList(chosen));
        wrapper.answers = new ArrayList<>(List.of(answer));
        return wrapper;
    }

    @Test
    public void choiceAnswer_rightHalfRightWrongAndUnanswered() {
        // 3, 1, 0 is D, B, A: every right option, so the order of choice does not matter.
        QuestionWrapper right = multipleChoice(3, 1, 0);
        assertTrue(right.isRight());
        assertFalse(right.isHalfRight());

        // A and B are right options, but D is missing, so the answer is half right.
        QuestionWrapper half = multipleChoice(0, 1);
        assertFalse(half.isRight());
        assertTrue(half.isHalfRight());

        // C is not a right option, so the answer counts as wrong even though A is chosen.
        QuestionWrapper wrong = multipleChoice(0, 2);
        assertFalse(wrong.isRight());
        assertFalse(wrong.isHalfRight());

        QuestionWrapper none = multipleChoice();
        assertFalse(none.isFinish());
        assertFalse(none.isRight());
        // Handed in all the same, with no answer, so that the hand-in counts it.
        assertEquals("[{\"question_id\":7002,\"topic_id\":17002,\"answer\":[]}]", QuestionDataConverter.toJson(List.of(none)));

        // reset clears the chosen options.
        right.reset();
        assertFalse(right.hasAnswers());
    }

    @Test
    public void submittedAnswers_letterOptionsPerTopic() {
        assertEquals("[{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\",\"C\"]}]",
                QuestionDataConverter.toJson(List.of(multipleChoice(0, 2))));
        // toIntegerList maps letters back to zero-based indexes, the reverse of toJson.
        assertEquals(Arrays.asList(0, 2), QuestionDataConverter.toIntegerList(Arrays.asList("A", "C")));
    }
}

package com.lorlanex.android.tiku.dataconverter;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.HtmlElementWrapper;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between the server's questions and answers and what the answering screens hold: the
 * answers to submit, the chosen options as letters or as option indexes.
 */
public class QuestionDataConverter {

    private static final Pattern TAG = Pattern.compile("<[a-zA-Z/][^>]*>");
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);

    private QuestionDataConverter() {
    }

    /** Whether the content holds HTML tags. */
    public static boolean isHtml(String content) {
        return content != null && TAG.matcher(content).find();
    }

    /** The content's text runs (tags dropped) and its images (img src, width, height), in order. */
    public static List<HtmlElementWrapper> parseHtmlElements(String html) {
        List<HtmlElementWrapper> elements = new ArrayList<>();
        Matcher img = IMG.matcher(html);
        int start = 0;
        while (true) {
            boolean found = img.find();
            String text = Html.fromHtml(html.substring(start, found ? img.start() : html.length())).toString().trim();
            if (!text.isEmpty()) {
                HtmlElementWrapper element = new HtmlElementWrapper();
                element.type = "text";
                element.value = text;
                elements.add(element);
            }
            if (!found) {
                return elements;
            }
            HtmlElementWrapper image = new HtmlElementWrapper();
            image.type = "image";
            image.url = attribute(img.group(), "src");
            image.width = (int) parseFloat(attribute(img.group(), "width"));
            image.height = (int) parseFloat(attribute(img.group(), "height"));
            elements.add(image);
            start = img.end();
        }
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile(name + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static float parseFloat(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value.replace("px", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The name a question's header shows for its type name (Question.getQuestionTypeString), "" for
     * none.
     */
    public static String getQuestionTypeName(String questionType) {
        return questionType != null ? questionType : "";
    }

    /** The tag a statement view carries: its question's type name, "" for none. */
    public static String getTypeTag(String questionType) {
        return getQuestionTypeName(questionType);
    }

    /**
     * The answers to submit: one entry per topic given, its question, its topic and the chosen
     * options or written blanks, e.g. [{"question_id":7001,"topic_id":17001,"answer":["A"]}]; a
     * topic left unanswered is handed in with no answer, so the hand-in counts it.
     */
    public static String toJson(List<QuestionWrapper> wrappers) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (wrappers != null) {
            for (QuestionWrapper wrapper : wrappers) {
                if (wrapper.answers == null) {
                    continue;
                }
                for (QuestionWrapper.Answer answer : wrapper.answers) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("question_id", answer.questionId);
                    item.put("topic_id", answer.topicId);
                    List<String> given = new ArrayList<>();
                    if (answer.optionAnswers != null && !answer.optionAnswers.isEmpty()) {
                        given.addAll(answer.optionAnswers);
                    } else if (answer.isAnswered()) {
                        for (String blank : answer.blankAnswers) {
                            given.add(blank == null ? "" : blank);
                        }
                    }
                    item.put("answer", given);
                    list.add(item);
                }
            }
        }
        return new Gson().toJson(list);
    }

    public static String toAnswerString(List<QuestionWrapper> wrappers) {
        return toJson(wrappers);
    }

    public static Map<Long, QuestionWrapper> mapById(List<QuestionWrapper> wrappers) {
        Map<Long, QuestionWrapper> map = new LinkedHashMap<>();
        if (wrappers != null) {
            for (QuestionWrapper wrapper : wrappers) {
                if (wrapper.question != null) {
                    map.put(wrapper.questionId, wrapper);
                }
            }
        }
        return map;
    }

    /** Links each topic to its question; a single topic without its own text takes the question's. */
    public static void normalizeQuestion(Question question) {
        if (question == null || question.topic_list == null) {
            return;
        }
        for (Question.Topic topic : question.topic_list) {
            topic.q_id = question.id;
            if (TextUtils.isEmpty(topic.content) && question.topic_list.size() == 1) {
                topic.content = question.content;
            }
        }
    }

    /** The number of questions of a paper, over all its groups. */
    public static int countQuestions(PaperContent paperContent) {
        int count = 0;
        if (paperContent != null && paperContent.question_list != null && paperContent.question_list.group_list != null) {
            for (PaperContent.Group group : paperContent.question_list.group_list) {
                if (group.getQuestionIdList() != null) {
                    count += group.getQuestionIdList().size();
                }
            }
        }
        return count;
    }

    /** Option letters to option indexes: "A" is 0. */
    public static List<Integer> toIntegerList(List<String> options) {
        List<Integer> indexes = new ArrayList<>();
        if (options != null) {
            for (String option : options) {
                if (!TextUtils.isEmpty(option)) {
                    indexes.add(option.charAt(0) - 'A');
                }
            }
        }
        return indexes;
    }

    /** Keeps the chosen option indexes on the answer, as letters. */
    public static void saveAnswer(QuestionWrapper.Answer answer, List<Integer> indexes) {
        List<String> options = new ArrayList<>();
        for (Integer index : indexes) {
            options.add(String.valueOf((char) ('A' + index)));
        }
        answer.optionAnswers = options;
    }
}

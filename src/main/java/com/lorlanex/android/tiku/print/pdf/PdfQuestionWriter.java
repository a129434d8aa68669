/*
 * Writes questions, options, answers and analyses into an iText layout Document using one shared
 * font. appendQuestion and appendAnswerSection split each question into a parent part and its
 * topics. appendQuestionTitle and appendAnswer build labels such as 3、 or 3-2、. appendHtml decides
 * whether content goes through the HTML element parser in addHtmlContent or becomes a plain
 * paragraph, and every paragraph passes through createParagraph, which applies the shared font and
 * size.
 */
package com.lorlanex.android.tiku.print.pdf;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.HtmlElementWrapper;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.tanodxyz.itext722g.io.image.ImageData;
import com.tanodxyz.itext722g.io.image.ImageDataFactory;
import com.tanodxyz.itext722g.kernel.font.PdfFont;
import com.tanodxyz.itext722g.kernel.font.PdfFontFactory;
import com.tanodxyz.itext722g.layout.Document;
import com.tanodxyz.itext722g.layout.element.Image;
import com.tanodxyz.itext722g.layout.element.Paragraph;

import java.io.IOException;
import java.util.List;

/**
 * PDF 题目写入器
 * 
 * 功能：
 * 1. 添加题目内容
 * 2. 添加选项
 * 3. 添加图片
 * 4. 添加答案和解析
 */
public class PdfQuestionWriter {
    
    private Document document;
    /**
     * Null when both font loads fail; paragraphs then use the document's default font.
     */
    private PdfFont font;
    
    public PdfQuestionWriter(Context context, Document document, String fontName) {
        this.document = document;
        
        // fontName may be a font name or a file path. An IOException is swallowed so that the
        // fallback below can run.
        if (!TextUtils.isEmpty(fontName)) {
            try {
                font = PdfFontFactory.createFont(fontName, "Identity-H", PdfFontFactory.EmbeddingStrategy.PREFER_EMBEDDED);
            } catch (IOException e) {}
        }
        
        if (font == null) {
            try {
                // Falls back to the STSong-Light CJK font with its UniGB-UCS2-H encoding; if this
                // also fails, font stays null.
                font = PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H", PdfFontFactory.EmbeddingStrategy.PREFER_EMBEDDED);
            } catch (IOException e) {}
        }
    }
    

    public void addText(String htmlText, float fontSize) {
        addHtmlContent(null, htmlText, fontSize);
    }

    private Paragraph createParagraph(String text, float fontSize) {
        Paragraph paragraph = new Paragraph(text);
        if (font != null) {
            paragraph.setFont(font);
        }
        // A size of 0 or less keeps the inherited size, which addNewLine relies on.
        if (fontSize > 0) {
            paragraph.setFontSize(fontSize);
        }
        return paragraph;
    }

    public void addHtmlContent(String prefix, String content, float fontSize) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The prefix, such as a question label, is attached only to the first text element that is
        // not a bare newline.
        boolean isNeedPrefix = !TextUtils.isEmpty(prefix);
        try {
            List<HtmlElementWrapper> wrappers = QuestionDataConverter.parseHtmlElements(content);
            if (wrappers != null && wrappers.size() > 0) {
                for (int i = 0; i < wrappers.size(); i ++) {
                    HtmlElementWrapper wrapper = wrappers.get(i);
                    // Element order is kept, so when the content starts with an image, the image
                    // appears before the labelled text. If there is no text element at all, the
                    // prefix is never written.
                    if (wrapper.type.equals("text")) {
                        // Bare newline elements are dropped, because each text element already
                        // becomes its own paragraph.
                        if (!wrapper.value.equals("\n")) {
                            if (isNeedPrefix) {
                                document.add(createParagraph(new StringBuilder(prefix).append(wrapper.value).toString(), fontSize));
                                isNeedPrefix = false;
                            } else {
                                document.add(createParagraph(wrapper.value, fontSize));
                            }
                        }
                    } else if (wrapper.type.equals("image")) {
                        // iText loads the image from wrapper.url directly; any failure lands in
                        // the catch below.
                        ImageData imageData = ImageDataFactory.create(wrapper.url);
                        Image image = new Image(imageData);
                        // Width and height are applied only when a width is known; otherwise the
                        // image keeps its own dimensions.
                        if (wrapper.width > 0) {
                            image.setWidth(wrapper.width);
                            image.setHeight(wrapper.height);
                        }
                        document.add(image);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops processing the remaining elements of this content, while elements
            // already added stay in the document.
            e.printStackTrace();
        }
    }
    
    public void addNewLine() {
        // Adds a paragraph containing only a newline, as vertical space between entries; size 0
        // keeps the default size.
        document.add(createParagraph("\n", 0));
    }
    
    /**
     * i is the zero-based question index used to build labels.
     */
    public void appendQuestion(Context context, QuestionWrapper wrap, int i) {
        Question element = wrap.question;
        List<Question.Topic> topicList = element.topic_list;
        // Questions without topics are skipped, but the caller still advances the index, so their
        // number is left out of the sequence.
        if (topicList == null || topicList.size() == 0) {
            return;
        }

        // 多题型题干
        if (element.is_multi != 0) {

            // 大题题干
            appendQuestionTitle(context, wrap, i, -1);

            // 小题题干
            List<Question.Topic> topicListRead = element.topic_list;
            // After the parent stem, each topic gets its own label, stem and options.
            for (int j = 0; j < topicListRead.size(); j++) {
                appendQuestionTitle(context, wrap, i, j);
            }

            // 单题型
        } else {
            // With is_multi 0, passing -1 makes appendQuestionTitle use the first topic.
            appendQuestionTitle(context, wrap, i, -1);
        }
    }

    public void appendAnswerSection(Context context, QuestionWrapper wrap, int i) {
        Question element = wrap.question;
        List<Question.Topic> topicList = element.topic_list;

        // add answer
        if (topicList == null || topicList.size() == 0) {
            // Uses the same guard as appendQuestion, so a question skipped there also has no
            // answer entry.
            return;
        }

        // 大题
        if (element.is_multi != 0) {

            // 大题答案
            appendAnswer(context, wrap, i, -1);

            // 小题答案
            List<Question.Topic> topicListRead = element.topic_list;
            for (int j = 0; j < topicListRead.size(); j++) {
                appendAnswer(context, wrap, i, j);
            }

            // 单题型
        } else {
            appendAnswer(context, wrap, i, -1);
        }
    }

    public void addParagraph(String text, float fontSize, boolean bold) {
        addParagraphWithText(null, text, fontSize, bold);
    }

    /**
     * The prefix and text are joined into one paragraph, so bold applies to both.
     */
    public void addParagraphWithText(String prefix, String text, float fontSize, boolean bold) {
        Paragraph paragraph;
        if (TextUtils.isEmpty(prefix)) {
            paragraph = createParagraph(text, fontSize);
        } else {
            paragraph = createParagraph(new StringBuilder(prefix).append(text).toString(), fontSize);
        }

        if (bold) {
            paragraph.setBold();
        }
        document.add(paragraph);
    }
    
    private void appendQuestionTitle(Context context, QuestionWrapper wrap, int qIndex, int topicIndex) {
        StringBuilder stringBuilder;
        Question element = wrap.question;
        String content = "";

        // The parent stem of a multi question gets a label, the parent's type and the parent's
        // content, with no options.
        if ((element.is_multi != 0) && (topicIndex < 0)) {// 大题题干
            stringBuilder = new StringBuilder();
            stringBuilder.append(buildQuestionLabel(qIndex, topicIndex))
                    .append("【").append(element.getQuestionTypeString()).append("】");
            appendHtml(stringBuilder.toString(), element.content, 16.0F);
        } else {
            // 单或小题题干
            Question.Topic topic = topicIndex >= 0 ? element.topic_list.get(topicIndex) : element.topic_list.get(0);
            stringBuilder = new StringBuilder();
            // Label example: qIndex 2 with topicIndex 1 gives 3-2、, and topicIndex -1 gives 3、.
            stringBuilder.append(buildQuestionLabel(qIndex, topicIndex))
                    .append("【").append(topic.getQuestionTypeString()).append("】");

            if (topic.qtype == 5 || topic.qtype == 6
                    || topic.qtype == 7) {
                // 题型 5、6、7 优先使用大题题干
                content = element.content;
                // When the parent stem is empty, the topic's own content is used instead.
                if (StringUtils.isEmpty(content)) {
                    content = topic.content;
                }
            } else {
                // Callers return early on an empty topic list, so this branch takes topic.content.
                if (!element.topic_list.isEmpty()) {
                    content = topic.content;
                } else {
                    content = element.content;
                }
            }

            appendHtml(stringBuilder.toString(), content, 16.0F);

            // Options use size 14, against 16 for the stem.
            appendOptions(topic.qtype, topic, 14.0F);
        }
    }

    private void appendHtml(String prefix, String html, float fontSize) {
        // Content recognised as HTML is first normalised by NetSpeedFormatter.formatHtml and then
        // split into elements.
        if (QuestionDataConverter.isHtml(html)) {
            html = NetSpeedFormatter.formatHtml(html);
            addHtmlContent(prefix, html, fontSize);
        } else {
            // Otherwise the string is decoded as HTML, which turns entities such as &lt;p&gt; into
            // tags. If the decoded text now looks like HTML, the undecoded html goes to the
            // element parser; if not, the decoded text becomes a single paragraph.
            String content = Html.fromHtml(html).toString();
            if (QuestionDataConverter.isHtml(content)) {
                addHtmlContent(prefix, html, fontSize);
            } else {
                addParagraphWithText(prefix, content, fontSize, false);
            }
        }
    }

    private void appendOptions(int qtype, Question.Topic topic, float fontSize) {

        // Types 0 to 3 print each option label with its content, for example "A： " followed by the
        // option text. Type 4 prints only the labels, and other types print no options.
        if (qtype == 0
                || qtype == 1
                || qtype == 2
                || qtype == 3) {
            for (Question.Option element : topic.option_list) {
                appendHtml(new StringBuilder().append(element.seq).append("：").append(" ").toString(), element.content, fontSize);
            }
        } else if (qtype == 4) {
            for (Question.Option element : topic.option_list) {
                // The label string itself is passed as the content, with no prefix.
                appendHtmlText(new StringBuilder().append(element.seq).append("：").append(" ").toString(), fontSize);
            }
        }
    }

    private void appendHtmlText(String prefix, float fontSize) {
        appendHtml(null, prefix, fontSize);
    }

    private String buildQuestionLabel(int qIndex, int topicIndex) {
        String label;

        // 小题
        if (topicIndex >= 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(qIndex + 1).append("-").append(topicIndex +1).append("、");
            label = stringBuilder.toString();
        } else {
            label = new StringBuilder().append(qIndex + 1).append("、").toString();
        }
        return label;
    }

    private void appendAnswer(Context context, QuestionWrapper wrap, int qIndex, int topicIndex) {
        Question element = wrap.question;

        // For the parent of a multi question only the label is written; answers and analyses
        // follow per topic.
        if (element.is_multi != 0
                && topicIndex < 0) {
            String questionLabel = buildQuestionLabel(qIndex, topicIndex);
            addParagraph(questionLabel, 14.0F, false);
        } else {
                Question.Topic topic = topicIndex >= 0 ? element.topic_list.get(topicIndex) : element.topic_list.get(0);
                String questionLabel = buildQuestionLabel(qIndex, topicIndex);
                String answerTitle = new StringBuilder().append(questionLabel).append(" 答案: ").toString();
                String correctAnswer = topic.answer_option;
                // A missing answer becomes an empty string before it reaches appendHtml.
                if (correctAnswer == null) {
                    correctAnswer = "";
                }

                appendHtml(answerTitle, correctAnswer, 14.0F);

                // analysis_text is passed as is, under the 解析： prefix.
                appendHtml("解析：", topic.analysis_text, 14.0F);
        }
    }
}

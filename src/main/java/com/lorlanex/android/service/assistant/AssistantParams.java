/*
 * Carries the assistant's opening state as one mutable object that crosses screens as a Parcelable
 * and can be merged into another instance with copyFrom. The constructor sets the three values the
 * server query needs; every other field starts at 0, false or null until a setter runs.
 * buildRequestParam and withUserInfo turn those three values, plus a tenant or a token, into a
 * string map. The Parcel constructor and writeToParcel handle all fields in one fixed order, which
 * the two must keep in step.
 */
package com.lorlanex.android.service.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What the study assistant is opened with from a question: the exam and subject, the question and
 * its topic, where it was opened from and the user's remaining questions to ask; the assistant's
 * conversation kind, course and session. Travels in extras and bundles under "extra_assistant_params".
 */
public class AssistantParams implements Parcelable {

    /**
     * copyFrom picks up each instance field here through reflection, so a new field is copied
     * without editing that method, but it must be added to both parcel methods by hand.
     */
    private int categoryId;
    private long questionId;
    private String sceneCode;
    private int secondCategoryId;
    private long topicId;
    private long sourceId;
    private int entryType;
    private int answerNum;
    private boolean directOpen;
    private boolean fromQuestion;
    private int type;
    private long courseId;
    /**
     * Written by setSessionId, setConversationId and resetSession alike.
     */
    private String sessionId;
    /**
     * Also read as getBizId.
     */
    private long goodsId;
    private long productId;
    private long pathId;
    private long resourceId;
    private String entryName;
    private String content;
    private long lessonId;
    private String objectId;
    /**
     * Also read through getSource.
     */
    private String sourceType;
    private String keyword;
    /**
     * Read through hintText(), which has no get prefix.
     */
    private String hintText;
    private String attachContent;
    private String quoteContent;
    private long sceneId;
    private long knowledgeId;
    private long chapterId;
    private String categoryName;
    /**
     * Held as raw text; nothing in this class parses it.
     */
    private String messageListJson;
    private String questionJson;
    private String sceneName;
    private boolean needFocus;
    private boolean autoRequest;
    private boolean fullScreen;

    /**
     * Only these three feed buildRequestParam; for example, new AssistantParams(5, 12L, null)
     * leaves the session, the goods and every flag at their defaults.
     */
    public AssistantParams(int categoryId, long questionId, String sceneCode) {
        this.categoryId = categoryId;
        this.questionId = questionId;
        this.sceneCode = sceneCode;
    }

    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public long getQuestionId() { return questionId; }
    public void setQuestionId(long questionId) { this.questionId = questionId; }
    public String getSceneCode() { return sceneCode; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public int getSecondCategoryId() { return secondCategoryId; }
    public void setSecondCategoryId(int secondCategoryId) { this.secondCategoryId = secondCategoryId; }
    public long getTopicId() { return topicId; }
    public void setTopicId(long topicId) { this.topicId = topicId; }
    public long getSourceId() { return sourceId; }
    public void setSourceId(long sourceId) { this.sourceId = sourceId; }
    public int getEntryType() { return entryType; }
    public void setEntryType(int entryType) { this.entryType = entryType; }
    public int getAnswerNum() { return answerNum; }
    public void setAnswerNum(int answerNum) { this.answerNum = answerNum; }
    public boolean isDirectOpen() { return directOpen; }
    public void setDirectOpen(boolean directOpen) { this.directOpen = directOpen; }
    public boolean isFromQuestion() { return fromQuestion; }
    public void setFromQuestion(boolean fromQuestion) { this.fromQuestion = fromQuestion; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getCourseId() { return courseId; }
    public void setCourseId(long courseId) { this.courseId = courseId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public long getGoodsId() { return goodsId; }
    public void setGoodsId(long goodsId) { this.goodsId = goodsId; }
    public long getProductId() { return productId; }
    public void setProductId(long productId) { this.productId = productId; }
    public long getPathId() { return pathId; }
    public void setPathId(long pathId) { this.pathId = pathId; }
    public long getResourceId() { return resourceId; }
    public void setResourceId(long resourceId) { this.resourceId = resourceId; }
    public String getEntryName() { return entryName; }
    public void setEntryName(String entryName) { this.entryName = entryName; }
    /** A question to ask as soon as the assistant opens. */
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getLessonId() { return lessonId; }
    public void setLessonId(long lessonId) { this.lessonId = lessonId; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    /** Where the assistant was opened from, as the inspiration lists are asked for it. */
    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    /**
     * Returns the same field as getSourceType.
     */
    public String getSource() { return sourceType; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String hintText() { return hintText; }
    public void setHintText(String hintText) { this.hintText = hintText; }
    public String getAttachContent() { return attachContent; }
    public void setAttachContent(String attachContent) { this.attachContent = attachContent; }
    public String getQuoteContent() { return quoteContent; }
    public void setQuoteContent(String quoteContent) { this.quoteContent = quoteContent; }
    public long getSceneId() { return sceneId; }
    public void setSceneId(long sceneId) { this.sceneId = sceneId; }
    public long getKnowledgeId() { return knowledgeId; }
    public void setKnowledgeId(long knowledgeId) { this.knowledgeId = knowledgeId; }
    public long getChapterId() { return chapterId; }
    public void setChapterId(long chapterId) { this.chapterId = chapterId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getMessageListJson() { return messageListJson; }
    public void setMessageListJson(String messageListJson) { this.messageListJson = messageListJson; }
    public String getQuestionJson() { return questionJson; }
    public void setQuestionJson(String questionJson) { this.questionJson = questionJson; }
    public String getSceneName() { return sceneName; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public boolean isNeedFocus() { return needFocus; }
    public void setNeedFocus(boolean needFocus) { this.needFocus = needFocus; }
    public boolean isAutoRequest() { return autoRequest; }
    public void setAutoRequest(boolean autoRequest) { this.autoRequest = autoRequest; }
    public boolean isFullScreen() { return fullScreen; }
    public void setFullScreen(boolean fullScreen) { this.fullScreen = fullScreen; }
    /** The assistant fragment's names: the goods it serves (bizId) and its conversation, the session the server opened. */
    public long getBizId() { return goodsId; }
    public String getConversationId() { return sessionId; }
    /**
     * Writes sessionId, exactly as setSessionId and resetSession do.
     */
    public void setConversationId(String conversationId) { this.sessionId = conversationId; }
    /** A new conversation: later questions go to the session given (none: the next one the server opens). */
    public void resetSession(String sessionId) { this.sessionId = sessionId; }
    /** The attached and quoted content that goes with the next question. */
    public void resetInput(String content) {
        // Both fields get the same value, so one call with null clears the attached and the quoted
        // content together.
        this.attachContent = content;
        this.quoteContent = content;
    }

    /** Takes every value of the other params. */
    public void copyFrom(AssistantParams other) {
        // getDeclaredFields lists this class's own fields, private ones included, but none
        // inherited; the copy is shallow, so strings are shared, which is harmless because they
        // are immutable.
        for (java.lang.reflect.Field field : AssistantParams.class.getDeclaredFields()) {
            // Static fields are skipped, which keeps CREATOR out of the copy.
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            try {
                // Private fields can be read and set here without setAccessible because the
                // calling code is AssistantParams itself; a null other fails with a
                // NullPointerException from field.get.
                field.set(this, field.get(other));
            } catch (IllegalAccessException e) {
                // The checked exception becomes an unchecked one, so callers need no try block.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The query that asks the server for a new conversation on these params. */
    public Map<String, String> buildRequestParam(String tenantCode) {
        // A new map is made on each call, so the caller may change it without touching these
        // params.
        Map<String, String> param = new HashMap<>();
        // Null strings are left out rather than sent as text: categoryId 5, questionId 12, a null
        // sceneCode and a null tenant give only categoryId=5 and questionId=12. The two numbers
        // are always present, as 0 when unset.
        if (tenantCode != null) param.put("tenantCode", tenantCode);
        param.put("categoryId", String.valueOf(categoryId));
        param.put("questionId", String.valueOf(questionId));
        if (sceneCode != null) param.put("sceneCode", sceneCode);
        return param;
    }

    /** The conversation query of these params with the user's token. */
    public Map<String, String> withUserInfo(String token) {
        // Passing null keeps tenantCode out of this query.
        Map<String, String> param = buildRequestParam(null);
        // A null token leaves the map as buildRequestParam made it.
        if (token != null) param.put("token", token);
        return param;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; a field placed at a
     * different position in one of the two methods shifts every later value.
     */
    protected AssistantParams(Parcel in) {
        categoryId = in.readInt();
        questionId = in.readLong();
        sceneCode = in.readString();
        secondCategoryId = in.readInt();
        topicId = in.readLong();
        sourceId = in.readLong();
        entryType = in.readInt();
        answerNum = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        directOpen = in.readByte() != 0;
        fromQuestion = in.readByte() != 0;
        type = in.readInt();
        courseId = in.readLong();
        sessionId = in.readString();
        goodsId = in.readLong();
        productId = in.readLong();
        pathId = in.readLong();
        resourceId = in.readLong();
        entryName = in.readString();
        content = in.readString();
        lessonId = in.readLong();
        objectId = in.readString();
        sourceType = in.readString();
        keyword = in.readString();
        hintText = in.readString();
        attachContent = in.readString();
        quoteContent = in.readString();
        sceneId = in.readLong();
        knowledgeId = in.readLong();
        chapterId = in.readLong();
        categoryName = in.readString();
        messageListJson = in.readString();
        questionJson = in.readString();
        sceneName = in.readString();
        needFocus = in.readByte() != 0;
        autoRequest = in.readByte() != 0;
        fullScreen = in.readByte() != 0;
    }

    /**
     * Writes every field; strings may be null, since Parcel.writeString accepts null and
     * readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeLong(questionId);
        dest.writeString(sceneCode);
        dest.writeInt(secondCategoryId);
        dest.writeLong(topicId);
        dest.writeLong(sourceId);
        dest.writeInt(entryType);
        dest.writeInt(answerNum);
        dest.writeByte((byte) (directOpen ? 1 : 0));
        dest.writeByte((byte) (fromQuestion ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(courseId);
        // The session travels too, so params rebuilt from a parcel keep their conversation.
        dest.writeString(sessionId);
        dest.writeLong(goodsId);
        dest.writeLong(productId);
        dest.writeLong(pathId);
        dest.writeLong(resourceId);
        dest.writeString(entryName);
        dest.writeString(content);
        dest.writeLong(lessonId);
        dest.writeString(objectId);
        dest.writeString(sourceType);
        dest.writeString(keyword);
        dest.writeString(hintText);
        dest.writeString(attachContent);
        dest.writeString(quoteContent);
        dest.writeLong(sceneId);
        dest.writeLong(knowledgeId);
        dest.writeLong(chapterId);
        dest.writeString(categoryName);
        dest.writeString(messageListJson);
        dest.writeString(questionJson);
        dest.writeString(sceneName);
        dest.writeByte((byte) (needFocus ? 1 : 0));
        dest.writeByte((byte) (autoRequest ? 1 : 0));
        dest.writeByte((byte) (fullScreen ? 1 : 0));
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * The static creator Android calls to rebuild params from a parcel; newArray gives an array of
     * nulls of the size asked.
     */
    public static final Creator<AssistantParams> CREATOR = new Creator<AssistantParams>() {
        @Override
        public AssistantParams createFromParcel(Parcel in) { return new AssistantParams(in); }

        @Override
        public AssistantParams[] newArray(int size) { return new AssistantParams[size]; }
    };

    @Override
    public String toString() {
        // Only five of the fields appear; the session, goods and content values are left out of
        // the text.
        return "AssistantParams{categoryId=" + categoryId + ", secondCategoryId=" + secondCategoryId
                + ", questionId=" + questionId + ", topicId=" + topicId + ", sceneCode=" + sceneCode + '}';
    }
}

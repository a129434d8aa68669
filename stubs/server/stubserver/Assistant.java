package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the AI study assistant's service: /al/assistant/chatByStream answers as server-sent
 * events (a "system" event, then "content" text pieces, then [DONE]). The answer is composed from the
 * question and the study data kept here: the question bank's questions that share the most words with
 * it (answer and solution), and the knowledge points (seed key "assistant") whose keywords it names.
 * Its question answering is offered in the subjects whose chapters hold questions.
 */
public final class Assistant {

    /** One answered question of a user's conversation. */
    public static final class Message {
        public final String msgId, question, answer;
        public String sessionId, entryName, unlikeReason;
        public long goodsId;
        /** 1 liked, 0 disliked, null neither. */
        public Integer like;
        public boolean collected;

        Message(String msgId, String question, String answer) {
            this.msgId = msgId;
            this.question = question;
            this.answer = answer;
        }
    }

    private static final Map<Long, List<Message>> CONVERSATIONS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(900000);
    /** Questions a user may ask on a goods' free trial, before buying it. */
    static final int TRIAL_QUESTIONS = 5;
    /** The users' assistant settings: figure id and whether they are set (uid to [figure, set]). */
    private static final Map<Long, int[]> CONFIGS = new ConcurrentHashMap<>();

    static {
        StubServer.route("/al/assistant/chatByStream", Assistant::chatByStream);
        StubServer.route("/al/assistant/msg/like", Assistant::like);
        StubServer.route("/al/assistant/conversation/generate", r -> {
            Map<String, Object> conversation = new LinkedHashMap<>();
            conversation.put("id", r.user().uid + "-" + IDS.incrementAndGet());
            return conversation;
        });
        StubServer.route("/al/assistant/inspiration/list", Assistant::inspirations);
        StubServer.route("/al/assistant/msg/unlikeReason/getTypeList",
                r -> StubServer.seed().getAsJsonObject("assistant").getAsJsonArray("unlikeReasons"));
        StubServer.route("/al/assistant/msg/saveUnlikeReason", Assistant::saveUnlikeReason);
        StubServer.route("/al/assistant/context-log/action", Assistant::collect);
        StubServer.route("/al/assistant/context-log/collect/list", Assistant::collectList);
        StubServer.route("/al/assistant/context-log/history/list", Assistant::historyList);
        StubServer.route("/al/assistant/v2/freeAiCategoryList", Assistant::freeCategories);
        StubServer.route("/al/assistant/v2/hasQuestionCategoryInfo/get", Assistant::questionCategories);
        StubServer.route("/course/freeAiGoodsGroupList", Assistant::freeGoodsGroups);
        StubServer.route("/al/assistant/userRight/get", Assistant::userRight);
        StubServer.route("/al/assistant/getUserAssistantConfig", r -> config(r.user().uid));
        StubServer.route("/al/assistant/setUserAssistantConfig", r -> {
            CONFIGS.put(r.user().uid, new int[] {(int) r.getLong("assistantFigureId", 0), 1});
            return null;
        });
        StubServer.route("/subjective_question/getAiCorrectingByStream", Assistant::aiCorrecting);
        StubServer.route("/faq/v2/getAnswerByStream", Assistant::faqAnswer);
        StubServer.route("/al/assistant/context-log/chat/detail", r -> {
            Message message = message(r);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("msgId", message.msgId);
            detail.put("sessionId", message.sessionId);
            detail.put("question", message.question);
            detail.put("answer", message.answer);
            return detail;
        });
    }

    private Assistant() {
    }

    /** The user's conversation so far (for a test's own check). */
    public static List<Message> conversation(long uid) {
        return CONVERSATIONS.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The user's message with the request's msgId; 404 when there is none. */
    private static Message message(StubServer.Request request) {
        String msgId = request.require("msgId");
        for (Message message : conversation(request.user().uid)) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        throw new StubServer.ApiError(404, "消息不存在");
    }

    /** The subjects of an exam (questionBank.categoryGroup) that the AI assistant can be tried in. */
    private static Object freeCategories(StubServer.Request request) {
        request.user();
        long exam = request.getLong("secondCategory", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement unit : StubServer.seed().getAsJsonObject("questionBank").getAsJsonObject("categoryGroup").getAsJsonArray("unitList")) {
            for (JsonElement content : unit.getAsJsonObject().getAsJsonArray("unitContentList")) {
                if (content.getAsJsonObject().get("id").getAsLong() != exam) {
                    continue;
                }
                for (JsonElement e : content.getAsJsonObject().getAsJsonArray("categoryList")) {
                    JsonObject category = e.getAsJsonObject();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("categoryId", category.get("id").getAsInt());
                    item.put("categoryAliasOrName", (category.has("alias") ? category.get("alias") : category.get("name")).getAsString());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** The subjects (category and exam) whose chapters hold questions, which the assistant answers on. */
    private static Object questionCategories(StubServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement unit : StubServer.seed().getAsJsonObject("questionBank").getAsJsonObject("categoryGroup").getAsJsonArray("unitList")) {
            for (JsonElement content : unit.getAsJsonObject().getAsJsonArray("unitContentList")) {
                for (JsonElement e : content.getAsJsonObject().getAsJsonArray("categoryList")) {
                    JsonObject category = e.getAsJsonObject();
                    if (!QuestionBank.categoryQuestions(category.get("id").getAsLong()).isEmpty()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("category", category.get("id").getAsInt());
                        item.put("secondCategory", category.get("parentId").getAsInt());
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /** The mall's goods of the exam, as the goods groups that buy the assistant. */
    private static Object freeGoodsGroups(StubServer.Request request) {
        request.user();
        long exam = request.getLong("secondCategory", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("secondCategoryId").getAsLong() == exam) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", goods.get("id").getAsInt());
                group.put("name", goods.get("name").getAsString());
                group.put("minSalePrice", goods.get("price").getAsDouble());
                group.put("maxSalePrice", goods.get("price").getAsDouble());
                group.put("minPrice", goods.get("price").getAsDouble());
                group.put("effect", 1);
                group.put("courseType", goods.has("courseType") ? goods.get("courseType").getAsInt() : 0);
                list.add(group);
            }
        }
        return list;
    }

    /**
     * A user who bought the goods (a paid order) asks freely; any other asks on the free trial, whose
     * remaining count is TRIAL_QUESTIONS less the questions asked for the goods so far.
     */
    private static Object userRight(StubServer.Request request) {
        long uid = request.user().uid;
        long goodsId = request.getLong("goodsId", 0);
        Map<String, Object> right = new LinkedHashMap<>();
        boolean bought = Mall.bought(uid, goodsId);
        int asked = asked(uid, goodsId);
        right.put("showRight", !bought);
        right.put("restRequestCount", bought ? 0 : Math.max(0, TRIAL_QUESTIONS - asked));
        right.put("totalRequestCount", bought ? 0 : TRIAL_QUESTIONS);
        right.put("usedRequestCount", asked);
        return right;
    }

    /** The questions the user asked for the goods so far. */
    private static int asked(long uid, long goodsId) {
        int asked = 0;
        for (Message message : conversation(uid)) {
            asked += message.goodsId == goodsId ? 1 : 0;
        }
        return asked;
    }

    private static Object config(long uid) {
        int[] config = CONFIGS.getOrDefault(uid, new int[] {0, 0});
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("uid", uid);
        result.put("assistantFigureId", config[0]);
        result.put("firstConfig", config[1] == 1 ? 0 : 1);
        return result;
    }

    /** Suggested questions, one a knowledge point kept here. */
    private static Object inspirations(StubServer.Request request) {
        request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("assistant").getAsJsonArray("knowledgePoints")) {
            JsonObject point = e.getAsJsonObject();
            Map<String, Object> inspiration = new LinkedHashMap<>();
            inspiration.put("name", point.get("name").getAsString() + "是什么？怎么解题？");
            inspiration.put("frontName", point.get("name").getAsString());
            inspiration.put("remark", point.get("solution").getAsString());
            list.add(inspiration);
        }
        return list;
    }

    /** likeOrNot 1 likes, 0 dislikes; operateType 1 sets it, 0 takes it back. */
    private static Object like(StubServer.Request request) {
        Message message = message(request);
        boolean set = request.getLong("operateType", 1) == 1;
        int likeOrNot = (int) request.getLong("likeOrNot", 1);
        message.like = set ? Integer.valueOf(likeOrNot) : null;
        if (!set || likeOrNot == 1) {
            message.unlikeReason = null;
        }
        return null;
    }

    private static Object saveUnlikeReason(StubServer.Request request) {
        Message message = message(request);
        if (message.like == null || message.like != 0) {
            throw new StubServer.ApiError(400, "请先点踩");
        }
        String type = request.get("reasonType");
        String content = request.get("reasonContent");
        message.unlikeReason = (type == null ? "" : type) + (content == null || content.isEmpty() ? "" : "：" + content);
        return message.msgId;
    }

    /** operateType 1 collects the message, 0 cancels. */
    private static Object collect(StubServer.Request request) {
        Message message = message(request);
        message.collected = request.getLong("operateType", 1) == 1;
        message.sessionId = request.get("sessionId");
        message.entryName = request.get("entryName");
        return null;
    }

    /** The user's collected messages, newest first, a page at a time. */
    private static Object collectList(StubServer.Request request) {
        List<Map<String, Object>> collected = new ArrayList<>();
        for (Message message : conversation(request.user().uid)) {
            if (message.collected) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("msgId", message.msgId);
                info.put("sessionId", message.sessionId);
                info.put("entryName", message.entryName);
                info.put("question", message.question);
                info.put("answer", message.answer);
                collected.add(0, info);
            }
        }
        int pageNo = (int) Math.max(1, request.getLong("pageNo", 1));
        int pageSize = (int) Math.max(1, request.getLong("pageSize", 20));
        int from = Math.min(collected.size(), (pageNo - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", collected.subList(from, Math.min(collected.size(), from + pageSize)));
        page.put("count", collected.size());
        return page;
    }

    /**
     * The user's questions with their answers, oldest first: the latest pageSize of them, of the goods
     * and the conversation when given, before the message msgId when given.
     */
    private static Object historyList(StubServer.Request request) {
        long goodsId = request.getLong("goodsId", 0);
        String sessionId = request.get("sessionId");
        String before = request.get("msgId");
        List<Map<String, Object>> records = new ArrayList<>();
        for (Message message : conversation(request.user().uid)) {
            if (message.msgId.equals(before)) {
                break;
            }
            if ((goodsId == 0 || message.goodsId == goodsId) && (sessionId == null || sessionId.equals(message.sessionId))) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("msgId", message.msgId);
                record.put("sessionId", message.sessionId);
                record.put("finalQuestionContentList", List.of(text(message.msgId, message.question)));
                record.put("finalAnswerContentList", List.of(text(message.msgId, message.answer)));
                records.add(record);
            }
        }
        int pageSize = (int) Math.max(1, request.getLong("pageSize", 20));
        return records.subList(Math.max(0, records.size() - pageSize), records.size());
    }

    private static Map<String, Object> text(String msgId, String data) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", "text");
        content.put("msgId", msgId);
        content.put("data", data);
        return content;
    }

    private static Object chatByStream(StubServer.Request request) throws IOException {
        Accounts.Account user = Accounts.bySession(request.token());
        String question = request.get("userQuestion");
        if (refused(request, user, question, "userQuestion")) {
            return null;
        }
        long goodsId = request.getLong("goodsId", 0);
        if (!Mall.bought(user.uid, goodsId) && asked(user.uid, goodsId) >= TRIAL_QUESTIONS) {
            refuse(request, 403, "免费体验次数已用完，请购买正式课程");
            return null;
        }
        String msgId = String.valueOf(IDS.incrementAndGet());
        String answer = compose(question.trim());
        Message stored = new Message(msgId, question, answer);
        stored.sessionId = request.get("sessionId");
        stored.goodsId = request.getLong("goodsId", 0);
        CONVERSATIONS.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(stored);
        stream(request, msgId, answer);
        return null;
    }

    /**
     * AI marking of a subjective answer (seed assistant.subjectiveQuestions): each scoring point whose
     * keywords the answer names earns its score; streamed as the chat is, the score first.
     */
    private static Object aiCorrecting(StubServer.Request request) throws IOException {
        Accounts.Account user = Accounts.bySession(request.token());
        String answer = request.get("answer");
        if (refused(request, user, answer, "answer")) {
            return null;
        }
        JsonObject question = null;
        for (JsonElement e : StubServer.seed().getAsJsonObject("assistant").getAsJsonArray("subjectiveQuestions")) {
            if (e.getAsJsonObject().get("id").getAsLong() == request.getLong("questionId", 0)) {
                question = e.getAsJsonObject();
            }
        }
        if (question == null) {
            throw new StubServer.ApiError(404, "题目不存在");
        }
        StringBuilder comments = new StringBuilder();
        int score = 0;
        int full = 0;
        for (JsonElement e : question.getAsJsonArray("points")) {
            JsonObject point = e.getAsJsonObject();
            int value = point.get("score").getAsInt();
            full += value;
            boolean named = false;
            for (JsonElement keyword : point.getAsJsonArray("keywords")) {
                named |= answer.contains(keyword.getAsString());
            }
            score += named ? value : 0;
            comments.append(named ? "答到要点：" : "缺少要点：").append(point.get("point").getAsString())
                    .append("（").append(named ? value : 0).append("/").append(value).append("分）\n");
        }
        stream(request, String.valueOf(IDS.incrementAndGet()), "得分：" + score + "/" + full + "。\n" + comments.toString().trim());
        return null;
    }

    /** The FAQ's answer to a question of the bank: each topic's right options and analysis, streamed as the chat is. */
    private static Object faqAnswer(StubServer.Request request) throws IOException {
        Accounts.Account user = Accounts.bySession(request.token());
        if (refused(request, user, request.get("questionId"), "questionId")) {
            return null;
        }
        JsonObject question = QuestionBank.question(request.getLong("questionId", 0));
        if (question == null) {
            refuse(request, 404, "题目不存在");
            return null;
        }
        StringBuilder answer = new StringBuilder();
        for (JsonElement e : question.getAsJsonArray("topic_list")) {
            JsonObject topic = e.getAsJsonObject();
            answer.append("正确答案是").append(topic.get("answer_option").getAsString()).append("。解析：")
                    .append(topic.get("analysis_text").getAsString()).append("\n");
        }
        stream(request, String.valueOf(IDS.incrementAndGet()), answer.toString().trim());
        return null;
    }

    /** Answers a stream request without a session (401) or without its text (400) as the service does; true then. */
    private static boolean refused(StubServer.Request request, Accounts.Account user, String text, String name) throws IOException {
        if (user != null && text != null && !text.trim().isEmpty()) {
            return false;
        }
        if (user == null) {
            refuse(request, StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        } else {
            refuse(request, 400, "缺少参数 " + name);
        }
        return true;
    }

    /** Answers the stream's request with an error, as the server's gateway does (HTTP 401 for a lost login). */
    private static void refuse(StubServer.Request request, int status, String message) throws IOException {
        HttpExchange exchange = request.exchange;
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        error.put("path", exchange.getRequestURI().getPath());
        error.put("status", status);
        error.put("timestamp", System.currentTimeMillis());
        byte[] body = StubServer.GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status == StubServer.LOGIN_EXPIRED ? 401 : status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A "system" event, the text in pieces of a sentence as "content" events, then [DONE]. */
    private static void stream(StubServer.Request request, String msgId, String text) throws IOException {
        HttpExchange exchange = request.exchange;
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            JsonObject system = new JsonObject();
            system.addProperty("msgId", msgId);
            system.addProperty("sessionId", request.get("sessionId"));
            system.addProperty("isError", false);
            send(out, "system", system.toString());
            for (String piece : text.split("(?<=[。！？\n])")) {
                JsonObject content = new JsonObject();
                content.addProperty("type", "text");
                content.addProperty("msgId", msgId);
                content.addProperty("data", piece);
                send(out, "content", content.toString());
            }
            send(out, "content", "[DONE]");
        }
    }

    private static void send(OutputStream out, String type, String data) throws IOException {
        out.write(("event: " + type + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** The answer: the best matching question with its answer and solution, then the knowledge points named. */
    static String compose(String question) {
        StringBuilder answer = new StringBuilder();
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement e : StubServer.seed().getAsJsonObject("questionBank").getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject topic = q.getAsJsonArray("topic_list").get(0).getAsJsonObject();
            int score = shared(question, q.get("content").getAsString() + topic.get("analysis_text").getAsString());
            if (score > bestScore) {
                bestScore = score;
                best = q;
            }
        }
        if (best != null && bestScore >= 2) {
            JsonObject topic = best.getAsJsonArray("topic_list").get(0).getAsJsonObject();
            answer.append("相关题目：").append(best.get("content").getAsString()).append("\n")
                    .append("正确答案是").append(topic.get("answer_option").getAsString()).append("。")
                    .append("解析：").append(topic.get("analysis_text").getAsString()).append("\n");
        }
        for (JsonElement e : StubServer.seed().getAsJsonObject("assistant").getAsJsonArray("knowledgePoints")) {
            JsonObject point = e.getAsJsonObject();
            for (JsonElement keyword : point.getAsJsonArray("keywords")) {
                if (question.contains(keyword.getAsString())) {
                    answer.append("知识点「").append(point.get("name").getAsString()).append("」：")
                            .append(point.get("explanation").getAsString()).append("\n")
                            .append("解题方法：").append(point.get("solution").getAsString()).append("\n");
                    break;
                }
            }
        }
        if (answer.length() == 0) {
            answer.append("关于「").append(question).append("」，题库里还没有相关的题目和知识点。")
                    .append("可以换个说法再问，或者转人工老师解答。");
        }
        return answer.toString().trim();
    }

    /** How many two-character pieces of the question the text holds. */
    private static int shared(String question, String text) {
        int count = 0;
        for (int i = 0; i + 2 <= question.length(); i++) {
            String piece = question.substring(i, i + 2);
            if (Character.isLetterOrDigit(piece.charAt(0)) && Character.isLetterOrDigit(piece.charAt(1)) && text.contains(piece)) {
                count++;
            }
        }
        return count;
    }
}

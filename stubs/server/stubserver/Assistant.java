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
 */
public final class Assistant {

    /** One answered question of a user's conversation. */
    public static final class Message {
        public final String msgId, question, answer;

        Message(String msgId, String question, String answer) {
            this.msgId = msgId;
            this.question = question;
            this.answer = answer;
        }
    }

    private static final Map<Long, List<Message>> CONVERSATIONS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(900000);

    static {
        StubServer.route("/al/assistant/chatByStream", Assistant::chatByStream);
    }

    private Assistant() {
    }

    /** The user's conversation so far (for a test's own check). */
    public static List<Message> conversation(long uid) {
        return CONVERSATIONS.getOrDefault(uid, new ArrayList<>());
    }

    private static Object chatByStream(StubServer.Request request) throws IOException {
        HttpExchange exchange = request.exchange;
        Accounts.Account user = Accounts.bySession(request.token());
        String question = request.get("userQuestion");
        if (user == null || question == null || question.trim().isEmpty()) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", user == null ? "登录已过期，请重新登录" : "缺少参数 userQuestion");
            error.put("path", exchange.getRequestURI().getPath());
            error.put("status", user == null ? StubServer.LOGIN_EXPIRED : 400);
            error.put("timestamp", System.currentTimeMillis());
            byte[] body = StubServer.GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(user == null ? 401 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return null;
        }
        String msgId = String.valueOf(IDS.incrementAndGet());
        String answer = compose(question.trim());
        CONVERSATIONS.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(new Message(msgId, question, answer));

        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            JsonObject system = new JsonObject();
            system.addProperty("msgId", msgId);
            system.addProperty("sessionId", request.get("sessionId"));
            system.addProperty("isError", false);
            send(out, "system", system.toString());
            for (String piece : answer.split("(?<=[。！？\n])")) {
                JsonObject content = new JsonObject();
                content.addProperty("type", "text");
                content.addProperty("msgId", msgId);
                content.addProperty("data", piece);
                send(out, "content", content.toString());
            }
            send(out, "content", "[DONE]");
        }
        return null;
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

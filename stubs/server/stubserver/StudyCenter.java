package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the study center's (CSPro) service: the study report's knowledge mastery, computed
 * from the user's answers kept by the question bank (QuestionBank.lastAnswers).
 */
public final class StudyCenter {

    /** ReportType.MasteryLevel's values. */
    static final int UN_MASTER = 1, IMPROVE = 2, MASTER = 3;

    static {
        StubServer.route("/al/v7/studyReport/findChapterKnowledgeMasteryList", StudyCenter::knowledgeMastery);
    }

    private StudyCenter() {
    }

    /**
     * The subject's knowledge points (its chapters) at the level asked: mastered when the last answer
     * to each of its questions was right, to improve when some were, not mastered otherwise.
     */
    private static Object knowledgeMastery(StubServer.Request request) {
        Map<Long, Boolean> last = QuestionBank.lastAnswers(request.user().uid);
        long categoryId = request.getLong("categoryId", 0);
        long type = request.getLong("type", 0);
        JsonObject bank = StubServer.seed().getAsJsonObject("questionBank");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : bank.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("category_id").getAsLong() != categoryId) {
                continue;
            }
            int questions = 0, answered = 0, right = 0;
            for (JsonElement q : bank.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("chapter_id").getAsLong() == chapter.get("id").getAsLong()) {
                    Boolean answer = last.get(question.get("id").getAsLong());
                    questions++;
                    answered += answer == null ? 0 : 1;
                    right += Boolean.TRUE.equals(answer) ? 1 : 0;
                }
            }
            int level = right == 0 ? UN_MASTER : right == questions ? MASTER : IMPROVE;
            if (type == 0 || type == level) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("knowledgeId", chapter.get("id").getAsLong());
                item.put("knowledgeName", chapter.get("name").getAsString());
                item.put("answerCount", answered);
                item.put("rightCount", right);
                item.put("masteryLevel", level);
                list.add(item);
            }
        }
        return list;
    }
}

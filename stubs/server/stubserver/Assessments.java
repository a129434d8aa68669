package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The entrance assessment: a paper assembled from the subject's questions, its submitted answers
 * checked against the right ones (the question bank keeps the record).
 */
public final class Assessments {

    /** Assembled papers by id: their subject and question ids. */
    private static final Map<Long, List<Long>> PAPERS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(970000);

    static {
        StubServer.route("/tiku/assembleEnterSchoolTestPaper", Assessments::assemble);
        StubServer.route("/paper/submitEnterSchoolTestPaper", Assessments::submit);
        StubServer.route("/tiku/assembleEnterSchoolTestReport", Assessments::report);
        StubServer.route("/paper/getPaperAnswerDetail",
                r -> QuestionBank.paperAnswerDetail(r, r.require("answerId"), r.require("questionIds")));
    }

    private Assessments() {
    }

    private static Object assemble(StubServer.Request r) {
        r.user();
        List<Long> ids = QuestionBank.categoryQuestions(r.getLong("categoryId", 0));
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(40004, "该科目暂无评测题目");
        }
        long paperId = IDS.incrementAndGet();
        PAPERS.put(paperId, ids);
        List<JsonObject> questions = new ArrayList<>();
        for (long id : ids) {
            questions.add(QuestionBank.question(id));
        }
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("paperId", paperId);
        paper.put("questionList", questions);
        return paper;
    }

    /** Checks the answers of an assembled paper; the answer record's id. */
    private static Object submit(StubServer.Request r) {
        long paperId = r.getLong("paperId", 0);
        List<Long> ids = PAPERS.get(paperId);
        if (ids == null) {
            throw new StubServer.ApiError(404, "试卷不存在");
        }
        Map<String, Object> record = QuestionBank.check(r.user().uid, ids, r.require("jsonAnswerList"), null);
        record.put("entrance_paper_id", paperId);
        record.put("category_id", r.getLong("categoryId", 0));
        record.put("start_time", r.getLong("startTime", 0));
        record.put("end_time", r.getLong("endTime", 0));
        return record.get("id");
    }

    /**
     * The report of a handed-in assessment (userAnswerId of paperId): the right rate and counts, the
     * time taken, the questions by result and the knowledge points they cover.
     */
    @SuppressWarnings("unchecked")
    private static Object report(StubServer.Request r) {
        long uid = r.user().uid;
        long answerId = r.getLong("userAnswerId", 0);
        Map<String, Object> record = QuestionBank.record(answerId);
        if (!Long.valueOf(uid).equals(record.get("uid")) || !Long.valueOf(r.getLong("paperId", 0)).equals(record.get("entrance_paper_id"))) {
            throw new StubServer.ApiError(40004, "答题记录不存在");
        }
        List<Long> all = (List<Long>) record.get("question_ids");
        List<Long> right = (List<Long>) record.get("right_ids");
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("paperId", record.get("entrance_paper_id"));
        report.put("userAnswerId", answerId);
        report.put("categoryId", record.get("category_id"));
        report.put("rightRate", right.size() * 100 / all.size());
        report.put("right_question_total", right.size());
        report.put("questionTotal", all.size());
        report.put("totalTimes", ((long) record.get("end_time") - (long) record.get("start_time")) / 1000);
        report.put("allQuestionIdList", all);
        report.put("rightQuestionIdList", right);
        report.put("wrongQuestionIdList", record.get("wrong_ids"));
        report.put("knowledgeRoports", QuestionBank.knowledgeGroups(all, right));
        return report;
    }
}

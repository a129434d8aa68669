package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ten-thousand-people mock exams (seed key "mockExams"): each mock's subject papers, with the
 * times counted from now, and the users' applications, which the apply call records.
 */
public final class MockExams {

    /** The area each user sits a mock in, by "uid:mock id". */
    private static final Map<String, Integer> AREAS = new ConcurrentHashMap<>();

    /** Application id by "uid:subject id". */
    private static final Map<String, Long> APPLIED = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1);

    static {
        StubServer.route("/tiku/mock/getMockSubjectList", MockExams::subjectList);
        StubServer.route("/tiku/mock/updateMockApply", MockExams::apply);
        StubServer.route("/tiku/mock/getMockAreaList", MockExams::areas);
        StubServer.route("/tiku/mock/getMockCoverInfo", MockExams::cover);
        StubServer.route("/tiku/mock/getMyMockList", MockExams::myMocks);
        StubServer.route("/tiku/mock/getMyMockReport", MockExams::report);
        StubServer.route("/tiku/mock/getMockApplyByUserAnswerId", MockExams::applyOfRecord);
        StubServer.route("/tiku/mock/getMockRankingList", MockExams::totalRanking);
        StubServer.route("/tiku/mock/getMockAwardInfo", r -> Map.of("mockAward", mock(r.getLong("id", 0)).get("bonus").getAsString()));
        StubServer.route("/tiku/mock/getMockExplanationInfo", r -> Map.of("explanation", mock(r.getLong("id", 0)).get("explanation").getAsString()));
        StubServer.route("/tiku/mock/getLiveCourseListByIds", MockExams::lives);
        StubServer.route("/app/home/v1/getGoodsGroupByIds", MockExams::goodsGroups);
        StubServer.route("/tiku/mock/getMockRankingListDetail", MockExams::rankings);
        StubServer.route("/tiku/mock/getAwardRulesByMockId", r -> Map.of("awardRules", mock(r.getLong("id", 0)).get("bonus").getAsString()));
    }

    private MockExams() {
    }

    /** Whether the user applied for the subject paper. */
    public static boolean applied(long uid, long subjectId) {
        return APPLIED.containsKey(uid + ":" + subjectId);
    }

    /** The mock of that id; 0 asks for the first (current) one. */
    private static JsonObject mock(long id) {
        for (JsonElement e : StubServer.seed().getAsJsonArray("mockExams")) {
            JsonObject mock = e.getAsJsonObject();
            if (id == 0 || mock.get("id").getAsLong() == id) {
                return mock;
            }
        }
        throw new StubServer.ApiError(404, "模考不存在");
    }

    private static JsonObject subject(JsonObject mock, long subjectId) {
        for (JsonElement e : mock.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("id").getAsLong() == subjectId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "模考科目不存在");
    }

    private static Object subjectList(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject mock = mock(r.getLong("id", 0));
        long now = System.currentTimeMillis();
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (JsonElement e : mock.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "paper_id", "course_id", "category_id", "second_category"}) {
                item.put(key, s.get(key).getAsLong());
            }
            item.put("mock_exam_id", mock.get("id").getAsLong());
            item.put("category_name", s.get("category_name").getAsString());
            item.put("alias", s.get("alias").getAsString());
            item.put("intro", s.get("intro").getAsString());
            long start = now + s.get("starts_in_minutes").getAsLong() * 60_000L;
            item.put("mock_start_time", start);
            item.put("mock_end_time", start + s.get("minutes").getAsLong() * 60_000L);
            Long applyId = APPLIED.get(uid + ":" + s.get("id").getAsLong());
            item.put("apply_status", applyId == null ? 0 : 1);
            item.put("total_apply", applications(s.get("id").getAsLong()));
            item.put("mockApplyId", applyId == null ? 0 : applyId);
            subjects.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", mock.get("id").getAsLong());
        data.put("mock_name", mock.get("mock_name").getAsString());
        data.put("explanation", mock.get("explanation").getAsString());
        data.put("bonus", mock.get("bonus").getAsString());
        data.put("mock_subject_list", subjects);
        return data;
    }

    private static long applications(long subjectId) {
        return APPLIED.keySet().stream().filter(k -> k.endsWith(":" + subjectId)).count();
    }

    /**
     * The mock the page shows (the asked one, else the first held for the exam), with its
     * applications, times and the area the user sits it in (the one he chose, else the first).
     */
    private static Object cover(StubServer.Request r) {
        long uid = r.user().uid;
        long secondCategory = r.getLong("secondCategory", 0);
        JsonObject mock = null;
        for (JsonElement e : StubServer.seed().getAsJsonArray("mockExams")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subjects")) {
                if (mock == null && s.getAsJsonObject().get("second_category").getAsLong() == secondCategory) {
                    mock = e.getAsJsonObject();
                }
            }
        }
        if (r.getLong("mockId", 0) != 0) {
            mock = mock(r.getLong("mockId", 0));
        } else if (mock == null) {
            throw new StubServer.ApiError(404, "暂无模考");
        }
        long now = System.currentTimeMillis();
        long begin = Long.MAX_VALUE;
        long end = 0;
        long total = 0;
        for (JsonElement e : mock.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            long start = now + s.get("starts_in_minutes").getAsLong() * 60_000L;
            begin = Math.min(begin, start);
            end = Math.max(end, start + s.get("minutes").getAsLong() * 60_000L);
            total += applications(s.get("id").getAsLong());
        }
        String key = uid + ":" + mock.get("id").getAsLong();
        if (r.get("areaId") != null && !r.get("areaId").isEmpty()) {
            AREAS.put(key, (int) r.getLong("areaId", 0));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", mock.get("id").getAsLong());
        data.put("mockName", mock.get("mock_name").getAsString());
        data.put("totalApply", total);
        data.put("beginTime", begin);
        data.put("endTime", end);
        data.put("goodsGroupId", mock.has("goods_group_id") ? mock.get("goods_group_id").getAsLong() : 0);
        // The mock's live lesson: the first live of its exam that has not begun.
        long exam = mock.getAsJsonArray("subjects").get(0).getAsJsonObject().get("second_category").getAsLong();
        data.put("firstLiveLessonId", CourseLive.lives().stream()
                .filter(l -> l.get("secondCategoryId").getAsLong() == exam && l.get("startTime").getAsLong() > now)
                .map(l -> l.get("id").getAsString()).findFirst().orElse(""));
        if (mock.has("areas")) {
            JsonObject area = mock.getAsJsonArray("areas").get(0).getAsJsonObject();
            for (JsonElement a : mock.getAsJsonArray("areas")) {
                if (a.getAsJsonObject().get("id").getAsInt() == AREAS.getOrDefault(key, -1)) {
                    area = a.getAsJsonObject();
                }
            }
            data.put("areaId", area.get("id").getAsInt());
            data.put("areaName", area.get("full_name").getAsString());
        }
        return data;
    }

    /** Every user's best scores over the mock's subject papers, added up, highest first. */
    private static Object totalRanking(StubServer.Request r) {
        Map<Long, Double> total = new LinkedHashMap<>();
        for (JsonElement e : mock(r.getLong("id", 0)).getAsJsonArray("subjects")) {
            Map<Long, Double> best = new LinkedHashMap<>();
            for (Map<String, Object> record : QuestionBank.records()) {
                if (Long.valueOf(e.getAsJsonObject().get("paper_id").getAsLong()).equals(record.get("paper_id"))) {
                    best.merge((Long) record.get("uid"), ((Number) record.get("score")).doubleValue(), Math::max);
                }
            }
            best.forEach((uid, score) -> total.merge(uid, score, Double::sum));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        total.entrySet().stream().sorted(Map.Entry.<Long, Double>comparingByValue().reversed()).forEach(entry -> {
            Accounts.Account account = Accounts.byId(entry.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nickName", account == null ? String.valueOf(entry.getKey()) : account.nickname);
            row.put("score", entry.getValue());
            rows.add(row);
        });
        return rows;
    }

    /** The lives of the ids, booked (isSubscribe) or not by the user; none for no ids (a mock without lives). */
    private static Object lives(StubServer.Request r) {
        long uid = r.user().uid;
        List<String> ids = List.of(r.params.getOrDefault("ids", "").split(","));
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : CourseLive.lives()) {
            if (ids.contains(live.get("id").getAsString())) {
                live.addProperty("isSubscribe", CourseLive.SUBSCRIBED.getOrDefault(uid, Set.of()).contains(live.get("id").getAsInt()) ? 1 : 0);
                lives.add(live);
            }
        }
        return lives;
    }

    /** The goods (of the mall) with the asked ids, as goods groups; none of them is an error. */
    private static Object goodsGroups(StubServer.Request r) {
        List<String> ids = List.of(r.require("goodsGroupIds").split(","));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                groups.add(Map.of("id", e.getAsJsonObject().get("id").getAsInt(), "name", e.getAsJsonObject().get("name").getAsString()));
            }
        }
        if (groups.isEmpty()) {
            throw new StubServer.ApiError(404, "商品组不存在");
        }
        return groups;
    }

    /** The mocks of the exam (0: any) that the user applied for a subject of, a page of them. */
    private static Object myMocks(StubServer.Request r) {
        long uid = r.user().uid;
        long secondCategory = r.getLong("secondCategory", 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonArray("mockExams")) {
            JsonObject mock = e.getAsJsonObject();
            boolean applied = false;
            boolean held = secondCategory == 0;
            for (JsonElement s : mock.getAsJsonArray("subjects")) {
                applied |= applied(uid, s.getAsJsonObject().get("id").getAsLong());
                held |= s.getAsJsonObject().get("second_category").getAsLong() == secondCategory;
            }
            if (applied && held) {
                mine.add(Map.of("id", mock.get("id").getAsLong(), "mock_name", mock.get("mock_name").getAsString()));
            }
        }
        int from = (int) Math.min(r.getLong("from", 0), mine.size());
        return mine.subList(from, (int) Math.min(from + r.getLong("rows", 10), mine.size()));
    }

    /**
     * The user's report of the mock's subject of the category: his latest record of its paper, the
     * score against the paper's, his place by best scores, and how he did a question type.
     */
    private static Object report(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject mock = mock(r.getLong("id", 0));
        JsonObject subject = null;
        for (JsonElement e : mock.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == r.getLong("category_id", 0)) {
                subject = e.getAsJsonObject();
            }
        }
        if (subject == null) {
            throw new StubServer.ApiError(404, "模考科目不存在");
        }
        Long paperId = subject.get("paper_id").getAsLong();
        Map<String, Object> mine = null;
        Map<Long, Double> best = new LinkedHashMap<>();
        for (Map<String, Object> record : QuestionBank.records()) {
            if (paperId.equals(record.get("paper_id"))) {
                best.merge((Long) record.get("uid"), ((Number) record.get("score")).doubleValue(), Math::max);
                if (Long.valueOf(uid).equals(record.get("uid")) && (mine == null || (long) record.get("id") > (long) mine.get("id"))) {
                    mine = record;
                }
            }
        }
        if (mine == null) {
            throw new StubServer.ApiError(404, "暂无模考报告");
        }
        double score = ((Number) mine.get("score")).doubleValue();
        int rank = 1;
        for (double other : best.values()) {
            rank += other > best.get(uid) ? 1 : 0;
        }
        Map<Integer, long[]> byType = new java.util.TreeMap<>();
        @SuppressWarnings("unchecked")
        List<Long> questions = (List<Long>) mine.get("question_ids");
        @SuppressWarnings("unchecked")
        java.util.Collection<Long> right = (java.util.Collection<Long>) mine.get("right_ids");
        for (long id : questions) {
            long[] counts = byType.computeIfAbsent(QuestionBank.question(id).get("qtype").getAsInt(), k -> new long[2]);
            counts[0]++;
            counts[1] += right.contains(id) ? 1 : 0;
        }
        List<Map<String, Object>> details = new ArrayList<>();
        byType.forEach((qtype, counts) -> {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("qTypeName", QuestionBank.typeName(qtype));
            detail.put("totalNum", counts[0]);
            detail.put("rightNum", counts[1]);
            detail.put("isCase", qtype == 6);
            details.add(detail);
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mockName", mock.get("mock_name").getAsString());
        data.put("categoryName", subject.get("category_name").getAsString());
        data.put("score", score);
        data.put("totalScore", mine.get("total_score"));
        data.put("rank", rank);
        data.put("totalCount", best.size());
        data.put("useTime", (((Number) mine.get("end_time")).longValue() - ((Number) mine.get("start_time")).longValue()) / 1000);
        data.put("paperDetails", details);
        return data;
    }

    /** The mock subject (category, mock, the user's application) that an answered paper was sat for. */
    private static Object applyOfRecord(StubServer.Request r) {
        long uid = r.user().uid;
        long recordId = r.getLong("userAnswerId", 0);
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Long.valueOf(recordId).equals(record.get("id")) && Long.valueOf(uid).equals(record.get("uid"))) {
                for (JsonElement e : StubServer.seed().getAsJsonArray("mockExams")) {
                    for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subjects")) {
                        if (Long.valueOf(s.getAsJsonObject().get("paper_id").getAsLong()).equals(record.get("paper_id"))) {
                            Map<String, Object> data = new LinkedHashMap<>();
                            data.put("categoryId", s.getAsJsonObject().get("category_id").getAsLong());
                            data.put("mockId", e.getAsJsonObject().get("id").getAsLong());
                            data.put("mockApplyId", APPLIED.getOrDefault(uid + ":" + s.getAsJsonObject().get("id").getAsLong(), 0L));
                            return data;
                        }
                    }
                }
            }
        }
        throw new StubServer.ApiError(404, "不是模考的作答记录");
    }

    /** The areas of the mocks that hold a subject of the second category. */
    private static Object areas(StubServer.Request r) {
        long secondCategory = r.getLong("secondCategory", 0);
        List<Map<String, Object>> areas = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonArray("mockExams")) {
            JsonObject mock = e.getAsJsonObject();
            boolean held = false;
            for (JsonElement s : mock.getAsJsonArray("subjects")) {
                held |= s.getAsJsonObject().get("second_category").getAsLong() == secondCategory;
            }
            if (!held || !mock.has("areas")) {
                continue;
            }
            for (JsonElement a : mock.getAsJsonArray("areas")) {
                Map<String, Object> area = new LinkedHashMap<>();
                area.put("id", a.getAsJsonObject().get("id").getAsInt());
                area.put("name", a.getAsJsonObject().get("name").getAsString());
                area.put("fullName", a.getAsJsonObject().get("full_name").getAsString());
                areas.add(area);
            }
        }
        return areas;
    }

    /**
     * Each subject's ranking: every user's best score on the subject's paper, highest first, and
     * the asking user's own place (0 before he sat it).
     */
    private static Object rankings(StubServer.Request r) {
        long uid = r.user().uid;
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement e : mock(r.getLong("id", 0)).getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            Map<Long, Double> best = new LinkedHashMap<>();
            for (Map<String, Object> record : QuestionBank.records()) {
                if (Long.valueOf(s.get("paper_id").getAsLong()).equals(record.get("paper_id"))) {
                    best.merge((Long) record.get("uid"), ((Number) record.get("score")).doubleValue(), Math::max);
                }
            }
            List<Map.Entry<Long, Double>> order = new ArrayList<>(best.entrySet());
            order.sort(Map.Entry.<Long, Double>comparingByValue().reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            int userRank = 0;
            for (Map.Entry<Long, Double> entry : order) {
                Accounts.Account account = Accounts.byId(entry.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", account == null ? String.valueOf(entry.getKey()) : account.nickname);
                row.put("score", entry.getValue());
                rows.add(row);
                if (entry.getKey() == uid) {
                    userRank = rows.size();
                }
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("categoryAlias", s.get("alias").getAsString());
            detail.put("categoryName", s.get("category_name").getAsString());
            detail.put("userRank", userRank);
            detail.put("userScore", best.getOrDefault(uid, 0.0));
            detail.put("mockRankingList", rows);
            data.add(detail);
        }
        return data;
    }

    /** Records the application for a subject paper of a mock; answers its id. */
    private static Object apply(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject mock = mock(Long.parseLong(r.require("mockId")));
        long subjectId = subject(mock, Long.parseLong(r.require("mockCategoryId"))).get("id").getAsLong();
        return APPLIED.computeIfAbsent(uid + ":" + subjectId, k -> IDS.getAndIncrement());
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The exercise records: the user's submitted exercises and answered papers, newest first, from the
 * answer records the question bank keeps; a page is "from" and "rows".
 */
public final class ExerciseRecords {

    static {
        StubServer.route("/homework/getUserHomeworkRecord", ExerciseRecords::homeworkRecords);
        StubServer.route("/homework/getPaperRecord", ExerciseRecords::paperRecords);
        StubServer.route("/tiku/box/getPaperList", ExerciseRecords::papers);
        StubServer.route("/tiku/practice/saveUserPkRecord", ExerciseRecords::savePk);
        StubServer.route("/tiku/practice/getUserPkHistory", ExerciseRecords::pkHistory);
        StubServer.route("/tiku/practice/getUserPkReport", ExerciseRecords::pkReport);
        StubServer.route("/tiku/practice/getUserPkInfo", ExerciseRecords::pkInfo);
        StubServer.route("/tiku/practice/getOpPkRecord", ExerciseRecords::opponent);
        StubServer.route("/tiku/practice/buildRandomBrush", ExerciseRecords::randomBrush);
        StubServer.route("/tiku/practice/submitBrush", ExerciseRecords::submitBrush);
    }

    /** The PK records by id: the player, subject, times, right answers, opponent's record and outcome. */
    private static final Map<Long, Map<String, Object>> PKS = new ConcurrentHashMap<>();
    private static final AtomicLong PK_IDS = new AtomicLong();

    private ExerciseRecords() {
    }

    /** The papers of the box with one of the asked types (e.g. "2" past papers), a page of them. */
    private static Object papers(StubServer.Request r) {
        long boxId = r.getLong("boxId", 0);
        List<String> types = List.of(r.require("paperType").split(","));
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject paper : QuestionBank.papers()) {
            if (paper.get("box_id").getAsLong() != boxId || !types.contains(paper.get("type").getAsString())) {
                continue;
            }
            items.add(paperRow(paper));
        }
        int from = (int) Math.min(r.getLong("from", 0), items.size());
        return items.subList(from, (int) Math.min(from + r.getLong("rows", 10), items.size()));
    }

    /** A paper as the paper lists show it: its id, title and how many questions it holds. */
    static Map<String, Object> paperRow(JsonObject paper) {
        int questions = 0;
        for (com.google.gson.JsonElement g : paper.getAsJsonArray("groups")) {
            questions += g.getAsJsonObject().getAsJsonArray("question_id_list").size();
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", paper.get("id").getAsLong());
        item.put("title", paper.get("title").getAsString());
        item.put("question_num", questions);
        return item;
    }

    /**
     * Keeps a PK the user played; against a kept opponent record the outcome follows from both
     * right-answer counts (1 won, 0 lost, 2 drawn), else it is the one the app sends.
     */
    private static Object savePk(StubServer.Request r) {
        Map<String, Object> pk = new LinkedHashMap<>();
        long id = PK_IDS.incrementAndGet();
        int correct = (int) r.getLong("correctNum", 0);
        Map<String, Object> op = PKS.get(r.getLong("opRecordId", 0));
        int result = (int) r.getLong("result", 0);
        if (op != null) {
            int opCorrect = (int) op.get("correctNum");
            result = correct > opCorrect ? 1 : correct == opCorrect ? 2 : 0;
            pk.put("opName", Accounts.byId((long) op.get("uid")).nickname);
            pk.put("opCorrectNum", opCorrect);
        }
        pk.put("id", id);
        pk.put("uid", r.user().uid);
        pk.put("categoryId", r.getLong("categoryId", 0));
        pk.put("startTime", r.getLong("startTime", 0));
        pk.put("endTime", r.getLong("endTime", 0));
        pk.put("result", result);
        pk.put("correctNum", correct);
        PKS.put(id, pk);
        return id;
    }

    /** The user's PK records of the subject, newest first; pages count from 1. */
    private static Object pkHistory(StubServer.Request r) {
        long uid = r.user().uid;
        long categoryId = r.getLong("categoryId", 0);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> pk : PKS.values()) {
            if (Long.valueOf(uid).equals(pk.get("uid")) && Long.valueOf(categoryId).equals(pk.get("categoryId"))) {
                records.add(pk);
            }
        }
        records.sort(Comparator.comparingLong((Map<String, Object> m) -> (long) m.get("id")).reversed());
        int size = (int) r.getLong("pageSize", 10);
        int from = (int) Math.min((r.getLong("pageNo", 1) - 1) * size, records.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", records.size());
        data.put("records", records.subList(from, Math.min(from + size, records.size())));
        return data;
    }

    private static Object pkReport(StubServer.Request r) {
        Map<String, Object> pk = PKS.get(r.getLong("userPkRecordId", 0));
        if (pk == null || !Long.valueOf(r.user().uid).equals(pk.get("uid"))) {
            throw new StubServer.ApiError(404, "PK记录不存在");
        }
        return pk;
    }

    /** The user's PKs of the subject: those won, and the days in a row up to today with a PK. */
    private static Object pkInfo(StubServer.Request r) {
        int[] counts = pkCounts(r.user().uid, r.getLong("categoryId", 0));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("continuousCount", counts[0]);
        info.put("successCount", counts[1]);
        return info;
    }

    /** {days in a row up to today with a PK, PKs won} of the user in the subject. */
    private static int[] pkCounts(long uid, long categoryId) {
        int won = 0;
        Set<Long> days = new HashSet<>();
        for (Map<String, Object> pk : PKS.values()) {
            if (Long.valueOf(uid).equals(pk.get("uid")) && Long.valueOf(categoryId).equals(pk.get("categoryId"))) {
                won += (int) pk.get("result") == 1 ? 1 : 0;
                days.add(Instant.ofEpochMilli((long) pk.get("endTime")).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay());
            }
        }
        int continuous = 0;
        for (long day = LocalDate.now().toEpochDay(); days.contains(day); day--) {
            continuous++;
        }
        return new int[] {continuous, won};
    }

    /** The PK rankings of the subject: by PKs won (type 5) or by days in a row (type 6); the top ten and the user. */
    static Object pkRanking(StubServer.Request r, long uid, int type) {
        long categoryId = r.getLong("categoryId", 0);
        Map<Long, Integer> counts = new HashMap<>();
        for (Map<String, Object> pk : PKS.values()) {
            if (Long.valueOf(categoryId).equals(pk.get("categoryId"))) {
                counts.computeIfAbsent((long) pk.get("uid"), u -> pkCounts(u, categoryId)[type == 5 ? 1 : 0]);
            }
        }
        List<Long> order = new ArrayList<>(counts.keySet());
        order.sort((a, b) -> !counts.get(a).equals(counts.get(b)) ? counts.get(b) - counts.get(a) : Long.compare(a, b));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> mine = rankEntry(uid, 0, 0, type);
        for (int i = 0; i < order.size(); i++) {
            Map<String, Object> entry = rankEntry(order.get(i), i + 1, counts.get(order.get(i)), type);
            if (i < 10) {
                list.add(entry);
            }
            if (order.get(i) == uid) {
                mine = entry;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userRank", mine);
        data.put("rankList", list);
        return data;
    }

    private static Map<String, Object> rankEntry(long uid, int rank, int count, int type) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", uid);
        entry.put("name", Accounts.byId(uid).nickname);
        entry.put("rank", rank);
        entry.put("count", count);
        entry.put("type", type);
        return entry;
    }

    /** The opponent for a PK: the latest PK record of the subject that another user played. */
    private static Object opponent(StubServer.Request r) {
        long uid = r.user().uid;
        long categoryId = r.getLong("categoryId", 0);
        Map<String, Object> latest = null;
        for (Map<String, Object> pk : PKS.values()) {
            if (!Long.valueOf(uid).equals(pk.get("uid")) && Long.valueOf(categoryId).equals(pk.get("categoryId"))
                    && (latest == null || (long) pk.get("id") > (long) latest.get("id"))) {
                latest = pk;
            }
        }
        if (latest == null) {
            throw new StubServer.ApiError(40004, "暂无可匹配的对手");
        }
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("id", latest.get("id"));
        op.put("uName", Accounts.byId((long) latest.get("uid")).nickname);
        op.put("faceUrl", AccountSocial.profile(Accounts.byId((long) latest.get("uid"))).get("faceUrl"));
        op.put("correctNum", latest.get("correctNum"));
        return op;
    }

    /** num questions of the subject of the asked types, in a random order. */
    private static Object randomBrush(StubServer.Request r) {
        r.user();
        List<String> types = List.of(r.require("questionTypes").split(","));
        List<Long> ids = new ArrayList<>();
        for (long id : QuestionBank.categoryQuestions(r.getLong("categoryId", 0))) {
            if (types.contains(QuestionBank.question(id).get("qtype").getAsString())) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(40004, "暂无题目");
        }
        Collections.shuffle(ids);
        return QuestionBank.newHomework(new ArrayList<>(ids.subList(0, Math.min(ids.size(), (int) r.getLong("num", 10)))));
    }

    /** Checks the answers of a brushed set (the questions they name); the set and the user's record of it. */
    @SuppressWarnings("unchecked")
    private static Object submitBrush(StubServer.Request r) {
        long uid = r.user().uid;
        String answers = r.require("jsonAnswerList");
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(answers).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            long id = (a.has("question_id") ? a.get("question_id") : a.get("questionId")).getAsLong();
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        Map<String, Object> record = QuestionBank.check(uid, ids, answers, null);
        record.put("category_id", r.getLong("categoryId", 0));
        record.put("start_time", r.getLong("startTime", 0));
        record.put("end_time", r.getLong("endTime", 0));
        record.put("brush", true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeWorkId", ((Map<String, Object>) QuestionBank.newHomework(ids).get("exerciseInfo")).get("id"));
        data.put("userHomeWorkId", record.get("id"));
        return data;
    }

    private static List<Map<String, Object>> mine(long uid, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Long.valueOf(uid).equals(record.get("uid")) && record.containsKey(kind)) {
                out.add(record);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> (long) m.get("id")).reversed());
        return out;
    }

    private static Map<String, Object> page(StubServer.Request r, List<Map<String, Object>> items) {
        int from = (int) Math.min(r.getLong("from", 0), items.size());
        int to = (int) Math.min(from + r.getLong("rows", 20), items.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", items.size());
        data.put("dataList", items.subList(from, to));
        return data;
    }

    /** Exercises of the box (its category), whose answers were submitted. */
    private static Object homeworkRecords(StubServer.Request r) {
        long boxId = r.getLong("boxId", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : mine(r.user().uid, "homework_id")) {
            if (boxId != 0 && !Long.valueOf(boxId).equals(record.get("category_id"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", record.get("id"));
            item.put("homeworkId", record.get("homework_id"));
            item.put("userHomeworkId", record.get("id"));
            item.put("homeworkName", record.get("homework_name"));
            item.put("startTime", record.get("start_time"));
            item.put("endTime", record.get("end_time"));
            item.put("updateDate", record.get("end_time"));
            item.put("num", record.get("question_num"));
            item.put("rightCount", record.get("right_num"));
            items.add(item);
        }
        return page(r, items);
    }

    /** Answered papers of the box with the asked paper type. */
    private static Object paperRecords(StubServer.Request r) {
        long boxId = r.getLong("boxId", 0);
        long paperType = r.getLong("paperType", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : mine(r.user().uid, "paper_id")) {
            JsonObject paper = QuestionBank.paperById((long) record.get("paper_id"));
            if (paper == null || paper.get("type").getAsLong() != paperType
                    || boxId != 0 && !Long.valueOf(boxId).equals(record.get("box_id"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", record.get("id"));
            item.put("paperId", record.get("paper_id"));
            item.put("paperType", paperType);
            item.put("paperName", paper.get("title").getAsString());
            item.put("startTime", record.get("start_time"));
            item.put("endTime", record.get("end_time"));
            item.put("num", record.get("question_num"));
            item.put("rightCount", record.get("right_num"));
            items.add(item);
        }
        return page(r, items);
    }
}

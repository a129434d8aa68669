package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exercise records: the user's submitted exercises and answered papers, newest first, from the
 * answer records the question bank keeps; a page is "from" and "rows".
 */
public final class ExerciseRecords {

    static {
        StubServer.route("/homework/getUserHomeworkRecord", ExerciseRecords::homeworkRecords);
        StubServer.route("/homework/getPaperRecord", ExerciseRecords::paperRecords);
    }

    private ExerciseRecords() {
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

package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The study report of a question box (a subject), computed from the answer records the question
 * bank keeps: answered and right questions, study time (the practice durations the app reports,
 * kept per user), forecast score (the papers' average, out of
 * 100), the last week's answers, place and trend, and the chapters answered worst.
 */
public final class Reports {

    private static final ZoneId ZONE = ZoneId.systemDefault();
    /** The practice durations reported: uid, category id, box id, seconds. */
    private static final List<long[]> DURATIONS = new java.util.concurrent.CopyOnWriteArrayList<>();

    static {
        StubServer.route("/tiku/report/getFavoriteCount", r -> (long) QuestionBank.favorites(r.user().uid).size());
        StubServer.route("/tiku/report/getForecastScoreByBoxIdUid", Reports::forecast);
        StubServer.route("/tiku/report/getPracticeDuration", Reports::duration);
        StubServer.route("/tiku/report/savePracticeDuration", r -> {
            DURATIONS.add(new long[] {r.user().uid, r.getLong("categoryId", 0), r.getLong("boxId", 0), Long.parseLong(r.require("time"))});
            return true;
        });
        StubServer.route("/tiku/getUserDaysCalculate", Reports::days);
        StubServer.route("/qbox_api/v1/record/get_answer_trend", Reports::trend);
        StubServer.route("/qbox_api/v1/record/get_last_week_answer_report", Reports::lastWeek);
        StubServer.route("/tiku/report/getWeaknessKnowledgePointList", Reports::weakKnowledge);
    }

    private Reports() {
    }

    /** The user's records in the box (0: any); a paper's record names its box, an exercise's its category. */
    private static List<Map<String, Object>> records(long uid, long boxId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Long.valueOf(uid).equals(record.get("uid")) && (boxId == 0
                    || Long.valueOf(boxId).equals(record.get("box_id")) || Long.valueOf(boxId).equals(record.get("category_id")))) {
                out.add(record);
            }
        }
        return out;
    }

    private static int count(Map<String, Object> record, String key) {
        return ((Number) record.get(key)).intValue();
    }

    private static LocalDate day(Map<String, Object> record) {
        return Instant.ofEpochMilli(((Number) record.get("end_time")).longValue()).atZone(ZONE).toLocalDate();
    }

    private static Object forecast(StubServer.Request r) {
        double sum = 0;
        int papers = 0;
        for (Map<String, Object> record : records(r.user().uid, r.getLong("boxId", 0))) {
            if (record.containsKey("paper_id")) {
                sum += ((Number) record.get("score")).doubleValue() * 100 / ((Number) record.get("total_score")).doubleValue();
                papers++;
            }
        }
        return papers == 0 ? null : sum / papers;
    }

    /** Seconds of practice the user reported in the box (0: any; a box or its category asked). */
    private static Object duration(StubServer.Request r) {
        long uid = r.user().uid;
        long box = r.getLong("boxId", 0);
        long seconds = 0;
        for (long[] d : DURATIONS) {
            if (d[0] == uid && (box == 0 || d[1] == box || d[2] == box)) {
                seconds += d[3];
            }
        }
        return seconds;
    }

    /** The days the user answered on up to the asked time, and the questions he answered. */
    private static Object days(StubServer.Request r) {
        long until = r.getLong("datetime", System.currentTimeMillis());
        Set<LocalDate> days = new HashSet<>();
        int questions = 0;
        for (Map<String, Object> record : records(r.user().uid, 0)) {
            if (((Number) record.get("end_time")).longValue() <= until) {
                days.add(day(record));
                questions += count(record, "answer_num");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("days", days.size());
        data.put("questionCount", questions);
        return data;
    }

    private static List<Map<String, Object>> lastWeek(Collection<Map<String, Object>> records) {
        LocalDate from = LocalDate.now(ZONE).minusDays(6);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (!day(record).isBefore(from)) {
                out.add(record);
            }
        }
        return out;
    }

    /** Each of the last seven days: the share answered right and how many. */
    private static Object trend(StubServer.Request r) {
        List<Map<String, Object>> week = lastWeek(records(r.user().uid, r.getLong("box_id", 0)));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate date = LocalDate.now(ZONE).minusDays(i);
            int answered = 0;
            int right = 0;
            for (Map<String, Object> record : week) {
                if (day(record).equals(date)) {
                    answered += count(record, "answer_num");
                    right += count(record, "right_num");
                }
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth()));
            day.put("accuracy", answered == 0 ? 0 : (double) right / answered);
            day.put("answer_num", answered);
            days.add(day);
        }
        return Map.of("days", days);
    }

    /** The last week in the box: the user's accuracy and answers, his place among all by answers. */
    private static Object lastWeek(StubServer.Request r) {
        long uid = r.user().uid;
        long boxId = r.getLong("box_id", 0);
        Map<Long, Integer> answers = new HashMap<>();
        int right = 0;
        for (Map<String, Object> record : lastWeek(QuestionBank.records())) {
            long who = (long) record.get("uid");
            if (!records(who, boxId).contains(record)) {
                continue;
            }
            answers.merge(who, count(record, "answer_num"), Integer::sum);
            if (who == uid) {
                right += count(record, "right_num");
            }
        }
        int mine = answers.getOrDefault(uid, 0);
        int ranking = 1;
        int most = mine;
        for (int other : answers.values()) {
            ranking += other > mine ? 1 : 0;
            most = Math.max(most, other);
        }
        int heads = Math.max(answers.size(), 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accuracy", mine == 0 ? 0 : (double) right / mine);
        data.put("ranking", ranking);
        data.put("total_head_count", heads);
        data.put("defeat", (double) (heads - ranking) / heads);
        data.put("answer_num", mine);
        data.put("max_answer_num", most);
        return data;
    }

    /** The knowledge points of the box the user answered, the worst first, with the share right. */
    @SuppressWarnings("unchecked")
    private static Object weakKnowledge(StubServer.Request r) {
        Map<Long, int[]> byQuestion = new LinkedHashMap<>();
        for (Map<String, Object> record : records(r.user().uid, r.getLong("boxId", 0))) {
            for (String key : new String[]{"right_ids", "wrong_ids"}) {
                for (Long id : (Collection<Long>) record.get(key)) {
                    byQuestion.computeIfAbsent(id, k -> new int[2])[key.equals("right_ids") ? 0 : 1]++;
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject knowledge : QuestionBank.knowledges()) {
            int[] counts = new int[2];
            for (long id : QuestionBank.knowledgeQuestions(knowledge)) {
                int[] answered = byQuestion.getOrDefault(id, new int[2]);
                counts[0] += answered[0];
                counts[1] += answered[1];
            }
            if (counts[0] + counts[1] > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("knowledgeName", knowledge.get("name").getAsString());
                item.put("rightPercent", counts[0] * 100 / (counts[0] + counts[1]));
                list.add(item);
            }
        }
        list.sort((a, b) -> (int) a.get("rightPercent") - (int) b.get("rightPercent"));
        return list.subList(0, (int) Math.min(list.size(), r.getLong("rows", 10)));
    }
}

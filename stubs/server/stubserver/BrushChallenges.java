package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The brush challenge of the older version: from the challenges handed in (`/tiku/practice/submitBrush`,
 * kept by the question bank as records marked "brush"), the ranking of a question box by the best number
 * of right answers in one challenge (today's, else the past week's, else the best of all time), the
 * user's own figures, and the user's challenges of the box.
 */
public final class BrushChallenges {

    static {
        StubServer.route("/tiku/practice/getBrushRankList", BrushChallenges::rankList);
        StubServer.route("/tiku/practice/getBrushRecordList", BrushChallenges::recordList);
    }

    private BrushChallenges() {
    }

    /** The box's handed-in challenges (the box of this server is its subject, the category). */
    private static List<Map<String, Object>> challenges(long boxId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Boolean.TRUE.equals(record.get("brush")) && Long.valueOf(boxId).equals(record.get("category_id"))) {
                out.add(record);
            }
        }
        return out;
    }

    private static LocalDate day(Map<String, Object> record) {
        return Instant.ofEpochMilli((Long) record.get("end_time")).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The best right count of each user over the challenges that ended on one of the days from..today. */
    private static Map<Long, Integer> bests(List<Map<String, Object>> challenges, LocalDate from) {
        Map<Long, Integer> best = new HashMap<>();
        for (Map<String, Object> record : challenges) {
            if (from == null || !day(record).isBefore(from)) {
                best.merge((Long) record.get("uid"), (Integer) record.get("right_num"), Math::max);
            }
        }
        return best;
    }

    private static List<Long> order(Map<Long, Integer> best) {
        List<Long> users = new ArrayList<>(best.keySet());
        users.sort(Comparator.comparing((Long u) -> -best.get(u)).thenComparing(u -> u));
        return users;
    }

    private static Object rankList(StubServer.Request r) {
        long uid = r.user().uid;
        List<Map<String, Object>> challenges = challenges(r.getLong("boxId", 0));
        LocalDate today = LocalDate.now();
        Map<Long, Integer> todays = bests(challenges, today);
        Map<Long, Integer> weeks = bests(challenges, today.minusDays(6));
        Map<Long, Integer> history = bests(challenges, null);
        int timeMark = !todays.isEmpty() ? 1 : !weeks.isEmpty() ? 2 : 3;
        Map<Long, Integer> period = timeMark == 1 ? todays : timeMark == 2 ? weeks : history;
        List<Long> users = order(period);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < users.size() && i < r.getLong("num", 100); i++) {
            Accounts.Account account = Accounts.byId(users.get(i));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", users.get(i));
            row.put("nickname", account.nickname);
            row.put("face", AccountSocial.profile(account).get("faceUrl"));
            row.put("ranking", i + 1);
            row.put("best_cnt", period.get(users.get(i)));
            list.add(row);
        }
        Set<LocalDate> days = new TreeSet<>();
        for (Map<String, Object> record : challenges) {
            if (Long.valueOf(uid).equals(record.get("uid"))) {
                days.add(day(record));
            }
        }
        int serial = 0;
        while (days.contains(today.minusDays(serial))) {
            serial++;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("serial_cnt", serial);
        user.put("history_best_cnt", history.getOrDefault(uid, 0));
        user.put("today_best_cnt", todays.get(uid));
        user.put("today_ranking", order(todays).indexOf(uid) + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("brush_list", list);
        data.put("user_info", user);
        data.put("time_mark", timeMark);
        return data;
    }

    /** The user's challenges of the box, the latest first: when, how many questions, how many right. */
    private static Object recordList(StubServer.Request r) {
        long uid = r.user().uid;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : challenges(r.getLong("boxId", 0))) {
            if (Long.valueOf(uid).equals(record.get("uid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("start_time", record.get("start_time"));
                row.put("end_time", record.get("end_time"));
                row.put("question_num", record.get("question_num"));
                row.put("right_num", record.get("right_num"));
                out.add(row);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> -(Long) m.get("end_time")));
        return out;
    }
}

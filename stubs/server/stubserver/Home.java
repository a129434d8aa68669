package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's home shell: an exam's free live classes (times relative to the server's
 * start, so one is on air now) and its live practice class, from the seed's "home"; the message
 * center's unread count, which drops as the user's messages are marked read.
 */
public final class Home {

    private static final JsonObject HOME = StubServer.seed().getAsJsonObject("home");
    private static final long STARTED = System.currentTimeMillis() / 1000;
    /** Read message ids by user. */
    private static final Map<Long, Set<Long>> READ = new ConcurrentHashMap<>();

    static {
        StubServer.routeRaw("/zhibo/api/freeClassList", Home::freeClassList);
        StubServer.route("/tiku/getLiveQuestion", Home::liveQuestion);
        StubServer.route("/v1/umsgcenter/checkUserNewMsg", Home::unread);
        StubServer.route("/v1/umsgcenter/updateUserMsgRead", Home::markRead);
        StubServer.route("/v1/umsgcenter/updateUserAllMsgRead", Home::markAllRead);
        StubServer.route("/v1/umsgcenter/queryUserMsgList", Home::userMessages);
        StubServer.route("/v1/umsgcenter/queryMsgBody", Home::messageBody);
        StubServer.route("/v1/umsgcenter/queryPopMsgList", Home::popMessages);
        StubServer.route("/tiku/saveUserLastChapterExercise", Home::saveLastChapter);
        StubServer.route("/tiku/getUserExerciseStatisticByCategory", Home::chapterStatistic);
        StubServer.route("/helpCenter/selfServiceList", r -> HOME.getAsJsonObject("helpCenter").get("selfServices"));
        StubServer.route("/helpCenter/hotProblems", Home::hotProblems);
        StubServer.route("/helpCenter/problemDetail", r -> problem(r.getLong("id", -1)));
        StubServer.route("/helpCenter/submitFeedback", Home::submitFeedback);
        StubServer.route("/tiku/plus/getInfo", Home::equityCardInfo);
        StubServer.route("/tiku/plus/getUser", Home::userEquityCard);
        StubServer.route("/buy/isBuyBoxProduct", Home::boughtBoxes);
        StubServer.route("/crm/getWechatQr", Home::wechatQr);
        StubServer.route("/tiku/home/getTikuBannerList", Home::banners);
        StubServer.route("/paper/getMonthPaperByTime", Home::monthPapers);
        StubServer.route("/tiku/practice/needSyncData", Home::needSyncData);
        StubServer.route("/tiku/practice/syncData", Home::syncData);
        StubServer.route("/op/gift/canDraw", Home::canDrawGift);
        StubServer.route("/op/gift/getEntranceInfo", r -> StubServer.absolute(HOME.getAsJsonObject("newcomerGift"), "imgUrl"));
        StubServer.route("/operation-growth-siteapp/app/v1/wxgzh/drainage/qrcode-info", Home::officialAccount);
    }

    /** Users who claimed the newcomer gift. */
    public static final Set<Long> GIFT_CLAIMED = ConcurrentHashMap.newKeySet();

    /** Equity cards opened, question boxes bought and teachers' codes added, as "uid/id": none unless a test's own call adds one. */
    public static final Set<String> OPENED_CARDS = ConcurrentHashMap.newKeySet();
    public static final Set<String> BOUGHT_BOXES = ConcurrentHashMap.newKeySet();
    public static final Set<String> ADDED_TEACHERS = ConcurrentHashMap.newKeySet();

    /** The help center's answers to "did this solve it": problem id to [yes, no] counts. */
    public static final Map<Long, int[]> FEEDBACK = new ConcurrentHashMap<>();

    /** Where each user left chapter practice, by user and question box. */
    public static final Map<String, Map<String, String>> LAST_CHAPTER = new ConcurrentHashMap<>();

    private Home() {
    }

    /** The envelope of the live-class server: {status: 0, data}. */
    private static Object freeClassList(StubServer.Request request) {
        long examId = request.getLong("examId", -1);
        Accounts.Account user = Accounts.bySession(request.get("passportCors"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : HOME.getAsJsonArray("freeLiveClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("examId").getAsLong() != examId) {
                continue;
            }
            Map<String, Object> course = new LinkedHashMap<>();
            long start = STARTED + c.get("startOffsetMinutes").getAsLong() * 60;
            course.put("sectionId", c.get("sectionId").getAsLong());
            course.put("startTime", start);
            course.put("endTime", start + c.get("durationMinutes").getAsLong() * 60);
            boolean booked = user != null && c.getAsJsonArray("bookedBy").toString()
                    .matches(".*\\b" + user.uid + "\\b.*");
            course.put("isBook", booked ? "1" : "0");
            course.put("teacherName", c.get("teacherName").getAsString());
            course.put("overview", c.get("overview").getAsString());
            course.put("image", StubServer.absolute(c.get("image").getAsString()));
            list.add(course);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("data", list);
        return reply;
    }

    private static Object liveQuestion(StubServer.Request request) {
        long category = request.getLong("secondCategoryId", -1);
        for (JsonElement e : HOME.getAsJsonArray("liveQuestions")) {
            if (e.getAsJsonObject().get("secondCategoryId").getAsLong() == category) {
                return e;
            }
        }
        return null;
    }

    private static Accounts.Account messageUser(StubServer.Request request) {
        Accounts.Account user = Accounts.bySession(request.get("token"));
        if (user == null || user.uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    private static Set<Long> read(long uid) {
        return READ.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static Object unread(StubServer.Request request) {
        Set<Long> read = READ.getOrDefault(messageUser(request).uid, Collections.emptySet());
        int total = 0;
        for (JsonElement e : HOME.getAsJsonArray("messages")) {
            if (!read.contains(e.getAsJsonObject().get("id").getAsLong())) {
                total++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        return data;
    }

    /** A message as the user sees it: with readed 1 once the user read it. */
    private static JsonObject message(JsonElement e, Set<Long> read) {
        JsonObject m = e.getAsJsonObject().deepCopy();
        m.addProperty("readed", read.contains(m.get("id").getAsLong()) ? 1 : 0);
        return m;
    }

    /** Newest first; msgtype 0 is every type; lmsgid pages on from the messages older than it. */
    private static Object userMessages(StubServer.Request request) {
        Set<Long> read = READ.getOrDefault(messageUser(request).uid, Collections.emptySet());
        long type = request.getLong("msgtype", 0);
        long before = request.getLong("lmsgid", Long.MAX_VALUE);
        long rows = request.getLong("rows", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HOME.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if ((type == 0 || m.get("type").getAsLong() == type) && m.get("id").getAsLong() < before
                    && list.size() < rows) {
                list.add(message(m, read));
            }
        }
        return list;
    }

    private static Object messageBody(StubServer.Request request) {
        Set<Long> read = READ.getOrDefault(messageUser(request).uid, Collections.emptySet());
        long id = request.getLong("msgid", -1);
        for (JsonElement e : HOME.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return Collections.singletonList(message(e, read));
            }
        }
        throw new StubServer.ApiError(404, "消息不存在");
    }

    /** The pop-up messages the user has not read; without a user, every pop-up message. */
    private static Object popMessages(StubServer.Request request) {
        Accounts.Account user = Accounts.bySession(request.get("token"));
        Set<Long> read = user == null ? Collections.emptySet() : READ.getOrDefault(user.uid, Collections.emptySet());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HOME.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("pop").getAsBoolean() && !read.contains(m.get("id").getAsLong())) {
                list.add(message(m, read));
            }
        }
        return list;
    }

    private static Object markRead(StubServer.Request request) {
        Set<Long> read = read(messageUser(request).uid);
        for (String id : request.require("msgidlist").split(",")) {
            read.add(Long.parseLong(id.trim()));
        }
        return null;
    }

    private static Object markAllRead(StubServer.Request request) {
        Set<Long> read = read(messageUser(request).uid);
        for (JsonElement e : HOME.getAsJsonArray("messages")) {
            read.add(e.getAsJsonObject().get("id").getAsLong());
        }
        return null;
    }

    private static Object saveLastChapter(StubServer.Request request) {
        Accounts.Account user = Accounts.bySession(request.get("passport"));
        if (user == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        Map<String, String> last = new LinkedHashMap<>();
        for (String key : new String[] {"bookId", "boxId", "chapterId", "chapterName", "objId", "objType",
                "knowledgeId", "knowledgeName", "sectionId", "sectionName"}) {
            last.put(key, request.get(key));
        }
        LAST_CHAPTER.put(user.uid + "/" + request.require("boxId"), last);
        return null;
    }

    /** The frequent problems, titles only. */
    private static Object hotProblems(StubServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : HOME.getAsJsonObject("helpCenter").getAsJsonArray("problems")) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", e.getAsJsonObject().get("id").getAsLong());
            p.put("title", e.getAsJsonObject().get("title").getAsString());
            list.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static JsonObject problem(long id) {
        for (JsonElement e : HOME.getAsJsonObject("helpCenter").getAsJsonArray("problems")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "问题不存在");
    }

    /** keyId 1: the solution helped, 0: it did not. */
    private static Object submitFeedback(StubServer.Request request) {
        long id = problem(request.getLong("id", -1)).get("id").getAsLong();
        int useful = (int) request.getLong("keyId", -1);
        if (useful != 0 && useful != 1) {
            throw new StubServer.ApiError(400, "keyId 只能是 0 或 1");
        }
        FEEDBACK.computeIfAbsent(id, k -> new int[2])[useful == 1 ? 0 : 1]++;
        return true;
    }

    private static Accounts.Account passportUser(StubServer.Request request) {
        Accounts.Account user = Accounts.bySession(request.get("passport"));
        if (user == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The equity card offered for an exam (seed home.equityCards), or no data where none is. */
    private static Object equityCardInfo(StubServer.Request request) {
        passportUser(request);
        JsonObject cards = HOME.getAsJsonObject("equityCards");
        String exam = request.require("secondCategoryId");
        return cards.has(exam) ? cards.get(exam) : null;
    }

    private static Object userEquityCard(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        long exam = request.getLong("secondCategoryId", -1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("secondCategoryId", exam);
        data.put("openedEquityCard", OPENED_CARDS.contains(user.uid + "/" + exam));
        return data;
    }

    /** The WeChat official account a page (module) offers for an exam (objId), or no data where none is. */
    private static Object officialAccount(StubServer.Request request) {
        JsonObject accounts = HOME.getAsJsonObject("officialAccounts");
        String exam = request.require("objId");
        return accounts != null && accounts.has(exam) ? accounts.get(exam) : null;
    }

    /** Whether the user bought any of the question boxes (comma-separated). */
    private static Object boughtBoxes(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        for (String box : request.require("productIds").split(",")) {
            if (BOUGHT_BOXES.contains(user.uid + "/" + box.trim())) {
                return true;
            }
        }
        throw new StubServer.ApiError(40001, "未购买");
    }

    /** The teacher's code of an exam for the user: addFlag 1 once the user added it. */
    private static Object wechatQr(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        long exam = request.getLong("secondCategory", -1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("saleCode", "teacher-" + exam);
        data.put("terminalPage", request.get("terminalPage"));
        data.put("addFlag", ADDED_TEACHERS.contains(user.uid + "/" + exam) ? 1 : 0);
        return data;
    }

    /** The banners of an exam at a place of the app (position 1 the practice home, 3 question pages, 4 the home pop-up). */
    private static Object banners(StubServer.Request request) {
        long exam = request.getLong("secondCategoryId", -1);
        long position = request.getLong("position", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HOME.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("examId").getAsLong() == exam && b.get("position").getAsLong() == position) {
                list.add(StubServer.absolute(b, "path"));
            }
        }
        return list;
    }

    /**
     * The monthly exams (papers of type 8) of the asked subject held in the asked month, with how many
     * questions each holds; a seed paper's month is given as months from the server's start.
     */
    private static Object monthPapers(StubServer.Request request) {
        passportUser(request);
        java.util.Calendar asked = java.util.Calendar.getInstance();
        asked.clear();
        asked.set((int) request.getLong("year", 0), (int) request.getLong("month", 0) - 1, 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject paper : QuestionBank.papers()) {
            if (paper.get("type").getAsInt() != 8 || paper.get("category_id").getAsLong() != request.getLong("categoryId", -1)) {
                continue;
            }
            java.util.Calendar held = java.util.Calendar.getInstance();
            held.setTimeInMillis(STARTED * 1000);
            held.add(java.util.Calendar.MONTH, paper.get("month_offset").getAsInt());
            if (held.get(java.util.Calendar.YEAR) != asked.get(java.util.Calendar.YEAR)
                    || held.get(java.util.Calendar.MONTH) != asked.get(java.util.Calendar.MONTH)) {
                continue;
            }
            list.add(ExerciseRecords.paperRow(paper));
        }
        return list;
    }

    /**
     * The user's chapter practice of a subject (the request's categoryId, the home's box): its questions,
     * how many the user has answered and got wrong, the right rate and where the practice was left.
     */
    private static Object chapterStatistic(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        long category = request.getLong("categoryId", -1);
        List<Long> questions = QuestionBank.categoryQuestions(category);
        Map<Long, Boolean> answers = QuestionBank.lastAnswers(user.uid);
        int done = 0;
        int wrong = 0;
        for (Long id : questions) {
            if (answers.containsKey(id)) {
                done++;
                wrong += answers.get(id) ? 0 : 1;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("questionTotal", questions.size());
        data.put("userDoneQuestionTotal", done);
        data.put("userWrongQuestionTotal", wrong);
        data.put("bookItemRightRate", done == 0 ? 0 : (done - wrong) * 100 / done);
        data.put("tikuLastChapterExercise", LAST_CHAPTER.get(user.uid + "/" + category));
        // The user's latest exercise handed in for the category: its name, right rate, progress and time.
        Map<String, Object> last = null;
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Long.valueOf(user.uid).equals(record.get("uid")) && record.containsKey("homework_id")
                    && Long.valueOf(category).equals(record.get("category_id"))
                    && (last == null || (long) record.get("id") > (long) last.get("id"))) {
                last = record;
            }
        }
        if (last != null) {
            int answered = (int) last.get("answer_num");
            data.put("lastPracticeTitle", last.get("homework_name"));
            data.put("lastPracticeRightRate", answered == 0 ? 0 : (int) last.get("right_num") * 100 / answered);
            data.put("lastPracticeDoneTotal", answered);
            data.put("lastPracticeQuestionTotal", last.get("question_num"));
            data.put("lastPracticeUseMinuteTime", ((long) last.get("end_time") - (long) last.get("start_time")) / 60000);
        }
        return data;
    }

    /** Users whose records of the older app were moved to the server. */
    public static final Set<Long> MIGRATED = ConcurrentHashMap.newKeySet();

    /** Whether the user still has records of the older app to move to the server. */
    private static Object needSyncData(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("needSyncData", HOME.getAsJsonArray("oldRecordsOf").toString().matches(".*\\b" + user.uid + "\\b.*")
                && !MIGRATED.contains(user.uid));
        return data;
    }

    /** Moves the user's records of the older app to the server (nothing to move is a success too). */
    private static Object syncData(StubServer.Request request) {
        Accounts.Account user = passportUser(request);
        MIGRATED.add(user.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        return data;
    }

    /** The newcomer gift can be claimed once. */
    private static Object canDrawGift(StubServer.Request request) {
        Accounts.Account user = Accounts.bySession(request.get("zaltenex_token"));
        if (user == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (GIFT_CLAIMED.contains(user.uid)) {
            throw new StubServer.ApiError(40002, "已领取");
        }
        return true;
    }
}

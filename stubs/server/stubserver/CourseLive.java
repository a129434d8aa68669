package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's part for courses and lives: the user's courses with pin, hide and remove
 * kept per user, their lives and teachers. A user's courses are the seed's courses (by goodsId) that
 * one of the user's paid orders holds (Mall); the lives and the exams' courses for sale are open to all.
 */
public final class CourseLive {

    private static final JsonObject DATA = StubServer.seed().getAsJsonObject("courseLive");
    /** Per uid: pinned goods (in pin order), hidden goods, removed goods. */
    static final Map<Long, Set<Integer>> PINNED = new ConcurrentHashMap<>();
    static final Map<Long, Set<Integer>> HIDDEN = new ConcurrentHashMap<>();
    static final Map<Long, Set<Integer>> REMOVED = new ConcurrentHashMap<>();
    /** Per room: its chat messages in order. */
    public static final Map<Long, List<Map<String, Object>>> ROOM_MESSAGES = new ConcurrentHashMap<>();
    /** Per in-class question: each user's answer, right or not. */
    public static final Map<Long, Map<Long, Boolean>> ANSWERS = new ConcurrentHashMap<>();
    /** The evaluations written, newest last. */
    public static final List<JsonObject> EVALUATIONS = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Per uid: the lives subscribed to. */
    static final Map<Long, Set<Integer>> SUBSCRIBED = new ConcurrentHashMap<>();

    static {
        for (JsonElement e : DATA.getAsJsonArray("evaluations")) {
            EVALUATIONS.add(e.getAsJsonObject());
        }
        StubServer.route("/uc/study/v2/getList", CourseLive::userCourses);
        StubServer.route("/uc/study/getCourseLive", CourseLive::courseLive);
        StubServer.route("/uc/study/getTeacherListByUserGoods", CourseLive::teachers);
        StubServer.route("/uc/userGoods/setGoodsUp", r -> mark(r, PINNED, true));
        StubServer.route("/uc/userGoods/cancelGoodsUp", r -> mark(r, PINNED, false));
        StubServer.route("/uc/userGoods/hideUserGoods", r -> mark(r, HIDDEN, true));
        StubServer.route("/uc/userGoods/removeUserGoods", r -> mark(r, REMOVED, true));
        StubServer.route("/media/lesson", CourseLive::lessonMedia);
        StubServer.route("/live/live/getLiveDetail", CourseLive::liveDetail);
        StubServer.route("/live/live/getLive", CourseLive::categoryLives);
        // With a class (an exam, as a paper report asks for its trial courses): the mall's goods groups of it.
        StubServer.route("/mobile/v2/goods/getGoodsGroupList", r -> r.get("classId") != null ? Mall.classGroups(r) : examCourses(r));
        StubServer.route("/mobile/v2/goods/getBanner", r -> ofExam(r.getLong("categoryId", 0), "channelBanners"));
        StubServer.route("/web/goods/getCourseGroupUnit", CourseLive::courseGroups);
        // The stand-in keeps no WeChat assistants: no exam binds one.
        StubServer.route("/op/assist/bindCourseAssist", r -> null);
        StubServer.route("/category/getLiveCategoryList", CourseLive::liveCategories);
        StubServer.route("/live/live/subscribe", CourseLive::subscribe);
        StubServer.route("/live/book/subscribe", CourseLive::book);
        // No marketing (sale) codes are kept: both lookups find none.
        StubServer.route("/crm/saleCode/getByResource", r -> null);
        StubServer.route("/crm/saleCode/getByCategory", r -> null);
        StubServer.route("/app/live/v1/getMySubscribe", CourseLive::mySubscriptions);
        StubServer.route("/live/im/send", CourseLive::sendMessage);
        StubServer.route("/live/im/list", r -> { r.user(); return ROOM_MESSAGES.getOrDefault(room(r).get("roomId").getAsLong(), List.of()); });
        StubServer.route("/live/brushQuestion/current", CourseLive::currentQuestion);
        StubServer.route("/live/brushQuestion/submit", CourseLive::submitAnswer);
        StubServer.route("/live/brushQuestion/answerRate", CourseLive::answerRate);
        StubServer.route("/live/lessonInfo", CourseLive::lessonInfo);
        StubServer.route("/live/room/title", CourseLive::roomTitle);
        StubServer.route("/live/room/goods", CourseLive::roomGoods);
        StubServer.route("/live/room/explainGoods", CourseLive::explainGoods);
        StubServer.route("/live/live/subscribeLesson", r -> of(SUBSCRIBED, r.user()).add(Integer.parseInt(r.require("liveSubscribeLessonId"))));
        StubServer.route("/live/evaluate/submit", CourseLive::submitEvaluate);
        StubServer.route("/live/evaluate/list", CourseLive::evaluations);
        StubServer.route("/study/file/getCategoryList", CourseLive::questionSetCategories);
        StubServer.route("/uc/study/getUserErrorHomeworkProdList", r -> questionSets(r, QuestionBank.wrong(r.user().uid)));
        StubServer.route("/uc/study/getUserStudyCenterCollectHomeworkProdList", r -> questionSets(r, QuestionBank.favorites(r.user().uid)));
    }

    private CourseLive() {
    }

    private static Set<Integer> of(Map<Long, Set<Integer>> map, Accounts.Account account) {
        return map.computeIfAbsent(account.uid, uid -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    private static JsonObject course(int goodsId) {
        for (JsonElement e : DATA.getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "没有这门课程");
    }

    /** The course of the goods, when one of the user's paid orders holds it; else, as for a course not held, 404. */
    private static JsonObject owned(Accounts.Account account, int goodsId) {
        JsonObject course = course(goodsId);
        if (!Mall.bought(account.uid, goodsId)) {
            throw new StubServer.ApiError(404, "没有这门课程");
        }
        return course;
    }

    /** Sets or clears a goods of the user in one of the marks; the goods must be one of the user's. */
    private static Object mark(StubServer.Request request, Map<Long, Set<Integer>> marks, boolean on) {
        Accounts.Account account = request.user();
        int goodsId = Integer.parseInt(request.require("goodsId"));
        owned(account, goodsId);
        if (of(REMOVED, account).contains(goodsId)) {
            throw new StubServer.ApiError(404, "没有这门课程");
        }
        if (on) {
            of(marks, account).add(goodsId);
        } else {
            of(marks, account).remove(goodsId);
        }
        return null;
    }

    /** The user's courses (of the paid orders) of one goods type (0 all): pinned first, hidden and removed left out, paged by from and rows. */
    private static Object userCourses(StubServer.Request request) {
        Accounts.Account account = request.user();
        long goodsType = request.getLong("goodsType", 0);
        long second = request.getLong("secondCategory", 0);
        List<Integer> pinned = new ArrayList<>(of(PINNED, account));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int id = c.get("goodsId").getAsInt();
            if (!Mall.bought(account.uid, id) || of(HIDDEN, account).contains(id) || of(REMOVED, account).contains(id)
                    || (goodsType > 0 && c.get("goodsType").getAsInt() != goodsType)
                    || (second > 0 && c.get("secondCategory").getAsLong() != second)) {
                continue;
            }
            c.addProperty("isGoodsUp", pinned.contains(id) ? 1 : 0);
            c.addProperty("userId", account.uid);
            c.addProperty("buyOrderId", Mall.paidOrder(account.uid, id));
            list.add(c);
        }
        // The latest pin stands first, then the unpinned in seed order.
        list.sort((a, b) -> Integer.compare(pinRank(pinned, b), pinRank(pinned, a)));
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        int to = (int) Math.min(from + request.getLong("rows", 10), list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", list.subList(from, to));
        data.put("total", list.size());
        return data;
    }

    private static int pinRank(List<Integer> pinned, JsonObject c) {
        return pinned.indexOf(c.get("goodsId").getAsInt());
    }

    /** Per goods id asked for (comma separated; each one of the user's courses), the entries of the key in its course. */
    private static Object byGoods(StubServer.Request request, String key) {
        Accounts.Account account = request.user();
        Map<Integer, JsonArray> data = new LinkedHashMap<>();
        for (String id : request.require("goodsIds").split(",")) {
            JsonObject c = owned(account, Integer.parseInt(id.trim()));
            if (c.has(key)) {
                data.put(c.get("goodsId").getAsInt(), c.getAsJsonArray(key));
            }
        }
        return data;
    }

    private static Object courseLive(StubServer.Request request) {
        return byGoods(request, "lives");
    }

    private static Object teachers(StubServer.Request request) {
        return byGoods(request, "teachers");
    }

    /**
     * The media of a lesson (id; of a course, for a user whose token the link carries and who holds the course;
     * of the mall's goods, a trial lesson): made here as a WAV of the lesson's seconds, a 440 Hz tone at
     * 8 kHz, 16-bit mono, so the player has a real file to load.
     */
    private static Object lessonMedia(StubServer.Request request) throws java.io.IOException {
        int id = Integer.parseInt(request.require("id"));
        Accounts.Account account = Accounts.bySession(request.token());
        JsonObject lesson = null;
        for (JsonElement c : DATA.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (course.has("lessons") && account != null && Mall.bought(account.uid, course.get("goodsId").getAsInt())) {
                for (JsonElement l : course.getAsJsonArray("lessons")) {
                    if (l.getAsJsonObject().get("id").getAsInt() == id) {
                        lesson = l.getAsJsonObject();
                    }
                }
            }
        }
        // the mall's goods' lessons that are open for a free trial
        for (JsonElement g : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            for (JsonElement p : g.getAsJsonObject().has("products") ? g.getAsJsonObject().getAsJsonArray("products") : new com.google.gson.JsonArray()) {
                for (JsonElement l : p.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject trial = l.getAsJsonObject();
                    if (trial.get("id").getAsInt() == id && trial.get("freeStudyFlag").getAsInt() == 1) {
                        lesson = trial;
                    }
                }
            }
        }
        if (lesson == null) {
            throw new StubServer.ApiError(404, "没有这节课");
        }
        int rate = 8000;
        int samples = rate * lesson.get("seconds").getAsInt();
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return StubServer.send(request, "audio/wav", wav.array());
    }

    /** The courses' teacher of the id, or null. */
    static JsonObject teacher(long id) {
        for (JsonElement c : DATA.getAsJsonArray("courses")) {
            for (JsonElement t : c.getAsJsonObject().has("teachers") ? c.getAsJsonObject().getAsJsonArray("teachers") : new JsonArray()) {
                if (t.getAsJsonObject().get("id").getAsLong() == id) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Every live of the seed's courses with its course's goods and exam category, by start time. */
    static List<JsonObject> lives() {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement c : DATA.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (!course.has("lives")) {
                continue;
            }
            for (JsonElement l : course.getAsJsonArray("lives")) {
                JsonObject detail = l.getAsJsonObject().deepCopy();
                detail.addProperty("liveTheme", detail.get("name").getAsString());
                detail.addProperty("liveLessonName", detail.get("name").getAsString());
                detail.addProperty("title", detail.get("name").getAsString());
                if (course.has("teachers") && course.getAsJsonArray("teachers").size() > 0) {
                    // The course's first teacher leads its lives.
                    JsonObject teacher = course.getAsJsonArray("teachers").get(0).getAsJsonObject();
                    detail.add("teacherId", teacher.get("id"));
                    detail.add("teacherName", teacher.get("name"));
                }
                detail.addProperty("goodsId", course.get("goodsId").getAsInt());
                detail.addProperty("secondCategoryId", course.get("secondCategory").getAsInt());
                lives.add(detail);
            }
        }
        lives.sort((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()));
        return lives;
    }

    /**
     * An exam's live reminder entrance on the course lists (the teacher's WeChat that reminds of its
     * lives): offered while the exam (secondCategory) has lives to come; none otherwise.
     */
    static Object liveReminderEntrance(StubServer.Request request) {
        long exam = request.getLong("secondCategory", 0);
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        boolean offered = lives().stream().anyMatch(l -> l.get("secondCategoryId").getAsLong() == exam && l.get("startTime").getAsLong() > now);
        data.put("successful", offered);
        if (offered) {
            Map<String, Object> wechat = new LinkedHashMap<>();
            for (JsonElement e : DATA.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsLong() == exam) {
                    wechat.put("name", e.getAsJsonObject().get("name").getAsString() + " 直播提醒");
                }
            }
            wechat.put("saleCode", "live-" + exam);
            wechat.put("secondCategory", String.valueOf(exam));
            wechat.put("sameSecondCategoryShip", 0);
            data.put("microMarketingWechat", wechat);
        }
        return data;
    }

    /** One live (id), as a live room is entered with it; isSubscribe for a signed-in user who subscribed. */
    private static Object liveDetail(StubServer.Request request) {
        int id = Integer.parseInt(request.require("id"));
        Accounts.Account account = Accounts.bySession(request.token());
        for (JsonObject live : lives()) {
            if (live.get("id").getAsInt() == id) {
                live.addProperty("isSubscribe", account != null && of(SUBSCRIBED, account).contains(id) ? 1 : 0);
                return live;
            }
        }
        throw new StubServer.ApiError(404, "没有这场直播");
    }

    /** The lives of one exam category (SecondCategoryId, 0 all), paged by from and rows; isSubscribe as in the detail. */
    private static Object categoryLives(StubServer.Request request) {
        long category = request.getLong("SecondCategoryId", 0);
        Accounts.Account account = Accounts.bySession(request.token());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : lives()) {
            if (category == 0 || live.get("secondCategoryId").getAsLong() == category) {
                live.addProperty("isSubscribe", account != null && of(SUBSCRIBED, account).contains(live.get("id").getAsInt()) ? 1 : 0);
                list.add(live);
            }
        }
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        int to = (int) Math.min(from + request.getLong("rows", 12), list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list.subList(from, to));
        return data;
    }

    /** The courses for sale of one exam (second_category), paged by from and rows. */
    private static Object examCourses(StubServer.Request request) {
        long category = request.getLong("second_category", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement c : DATA.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            if (course.get("secondCategory").getAsLong() == category) {
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("goodsId", course.get("goodsId").getAsInt());
                goods.put("name", course.get("goodsName").getAsString());
                goods.put("secondCategory", category);
                list.add(goods);
            }
        }
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        return list.subList(from, (int) Math.min(from + request.getLong("rows", 12), list.size()));
    }

    /** The seed's entries of the list name that belong to the exam (secondCategory). */
    private static List<JsonObject> ofExam(long exam, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(name)) {
            if (e.getAsJsonObject().get("secondCategory").getAsLong() == exam) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The exam's course groups (up to rows), each with its courses as class info. */
    private static Object courseGroups(StubServer.Request request) {
        long exam = request.getLong("secondCategory", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject group : ofExam(exam, "courseGroups")) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (JsonElement id : group.getAsJsonArray("goodsIds")) {
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("goodsId", id.getAsInt());
                goods.put("name", course(id.getAsInt()).get("goodsName").getAsString());
                goods.put("secondCategory", exam);
                classes.add(goods);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", group.get("name").getAsString());
            item.put("classInfo", classes);
            list.add(item);
        }
        return list.subList(0, (int) Math.min(request.getLong("rows", 10), list.size()));
    }

    /** The exam categories that have lives, in the seed's order. */
    private static Object liveCategories(StubServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            int id = category.get("id").getAsInt();
            if (lives().stream().anyMatch(l -> l.get("secondCategoryId").getAsInt() == id)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("secondCategoryId", id);
                item.put("secondCategoryName", category.get("name").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    /** Subscribes the user to a live (id) that the server has. */
    private static Object subscribe(StubServer.Request request) {
        Accounts.Account account = request.user();
        int id = Integer.parseInt(request.require("id"));
        if (lives().stream().noneMatch(l -> l.get("id").getAsInt() == id)) {
            throw new StubServer.ApiError(404, "没有这场直播");
        }
        of(SUBSCRIBED, account).add(id);
        return null;
    }

    /** Books the live bizId for the user uid; booking is free and counts as a subscription. */
    private static Object book(StubServer.Request request) {
        Accounts.Account account = Accounts.byId(request.getLong("uid", 0));
        if (account == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        int id = (int) request.getLong("bizId", 0);
        if (lives().stream().noneMatch(l -> l.get("id").getAsInt() == id)) {
            throw new StubServer.ApiError(404, "没有这场直播");
        }
        of(SUBSCRIBED, account).add(id);
        return null;
    }

    /** The lives the user subscribed to, by start time, paged by from and rows. */
    private static Object mySubscriptions(StubServer.Request request) {
        Set<Integer> subscribed = of(SUBSCRIBED, request.user());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : lives()) {
            if (subscribed.contains(live.get("id").getAsInt())) {
                live.addProperty("isSubscribe", 1);
                list.add(live);
            }
        }
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        int to = (int) Math.min(from + request.getLong("rows", 10), list.size());
        return list.subList(from, to);
    }

    /** The live whose room is roomId. */
    private static JsonObject room(StubServer.Request request) {
        long roomId = Long.parseLong(request.require("roomId"));
        for (JsonObject live : lives()) {
            if (live.get("roomId").getAsLong() == roomId) {
                return live;
            }
        }
        throw new StubServer.ApiError(404, "没有这个直播间");
    }

    /** The room's title as the live service hands it on: the room's team notices, or null. */
    private static Object roomTitle(StubServer.Request request) {
        request.user();
        JsonObject live = room(request);
        if (!live.has("notices")) {
            return null;
        }
        JsonObject title = new JsonObject();
        title.add("notices", live.get("notices"));
        return title.toString();
    }

    /** The goods groups recommended in the room, priced from their goods, each marked bought or not for the user. */
    private static Object roomGoods(StubServer.Request request) {
        Accounts.Account account = request.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : room(request).has("goodsGroupIds") ? room(request).getAsJsonArray("goodsGroupIds") : new JsonArray()) {
            JsonObject item = roomGoodsItem(account, id.getAsInt());
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** The goods group the teacher is explaining in the room now, priced as the room's goods are, or null. */
    private static Object explainGoods(StubServer.Request request) {
        Accounts.Account account = request.user();
        JsonObject live = room(request);
        return live.has("explainGoodsGroupId") ? roomGoodsItem(account, live.get("explainGoodsGroupId").getAsInt()) : null;
    }

    /** A goods group of the mall as the room shows it: priced from its goods, bought or not by the user. */
    private static JsonObject roomGoodsItem(Accounts.Account account, int groupId) {
        JsonObject mall = StubServer.seed().getAsJsonObject("mall");
        for (JsonElement g : mall.getAsJsonArray("goodsGroups")) {
            if (g.getAsJsonObject().get("id").getAsInt() != groupId) {
                continue;
            }
            JsonObject group = g.getAsJsonObject();
            double min = Double.MAX_VALUE;
            double max = 0;
            boolean bought = false;
            for (JsonElement goodsId : group.getAsJsonArray("goodsIds")) {
                for (JsonElement goods : mall.getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("id").getAsInt() == goodsId.getAsInt()) {
                        double price = goods.getAsJsonObject().get("price").getAsDouble();
                        min = Math.min(min, price);
                        max = Math.max(max, price);
                    }
                }
                bought |= Mall.bought(account.uid, goodsId.getAsLong());
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", group.get("id").getAsInt());
            item.addProperty("name", group.get("name").getAsString());
            item.addProperty("secondCategory", group.get("secondCategory").getAsInt());
            item.addProperty("minPrice", min);
            item.addProperty("maxPrice", max);
            item.addProperty("minSalePrice", min);
            item.addProperty("maxSalePrice", max);
            item.addProperty("effect", 1);
            item.addProperty("buyStatus", bought ? 1 : 0);
            return item;
        }
        return null;
    }

    /** Keeps a chat message of the user in the room; an empty one is refused. */
    private static Object sendMessage(StubServer.Request request) {
        Accounts.Account account = request.user();
        long roomId = room(request).get("roomId").getAsLong();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("fromUid", account.uid);
        message.put("roomId", roomId);
        message.put("content", request.require("content"));
        ROOM_MESSAGES.computeIfAbsent(roomId, id -> java.util.Collections.synchronizedList(new ArrayList<>())).add(message);
        return message;
    }

    /** The room's in-class question being asked, or null when there is none. */
    private static Object currentQuestion(StubServer.Request request) {
        request.user();
        JsonObject live = room(request);
        return live.has("questions") ? live.getAsJsonArray("questions").get(0) : null;
    }

    private static JsonObject question(StubServer.Request request) {
        long taskId = Long.parseLong(request.require("liveQuestionTaskId"));
        long questionId = Long.parseLong(request.require("questionId"));
        for (JsonObject live : lives()) {
            if (live.has("questions")) {
                for (JsonElement q : live.getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (question.get("liveQuestionTaskId").getAsLong() == taskId && question.get("questionId").getAsLong() == questionId) {
                        return question;
                    }
                }
            }
        }
        throw new StubServer.ApiError(404, "没有这道题");
    }

    /** Keeps the user's answer (jsonAnswerList), judged against the question's right options in any order. */
    private static Object submitAnswer(StubServer.Request request) {
        Accounts.Account account = request.user();
        JsonObject question = question(request);
        JsonArray answers = com.google.gson.JsonParser.parseString(request.require("jsonAnswerList")).getAsJsonArray();
        Set<String> chosen = new java.util.HashSet<>();
        int count = 0;
        for (JsonElement option : answers.get(0).getAsJsonObject().getAsJsonArray("optionAnswers")) {
            chosen.add(option.getAsString());
            count++;
        }
        Set<String> right = new java.util.HashSet<>();
        for (JsonElement option : question.getAsJsonArray("rightAnswer")) {
            right.add(option.getAsString());
        }
        ANSWERS.computeIfAbsent(question.get("questionId").getAsLong(), id -> new ConcurrentHashMap<>())
                .put(account.uid, count == right.size() && chosen.equals(right));
        return true;
    }

    /** Of the answers given to the question, how many were right. */
    private static Object answerRate(StubServer.Request request) {
        request.user();
        long questionId = question(request).get("questionId").getAsLong();
        Map<Long, Boolean> answers = ANSWERS.getOrDefault(questionId, Map.of());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("questionId", questionId);
        data.put("right", answers.values().stream().filter(b -> b).count());
        data.put("total", answers.size());
        return data;
    }

    /** The live lesson lessonId: its theme, its goods' teachers (the first leads) and the goods' lives. */
    private static Object lessonInfo(StubServer.Request request) {
        Set<Integer> subscribed = of(SUBSCRIBED, request.user());
        long lessonId = Long.parseLong(request.require("lessonId"));
        for (JsonElement c : DATA.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            List<JsonObject> lives = new ArrayList<>();
            JsonObject lesson = null;
            for (JsonObject live : lives()) {
                if (live.get("goodsId").getAsInt() == course.get("goodsId").getAsInt()) {
                    live.addProperty("isSubscribe", subscribed.contains(live.get("id").getAsInt()) ? 1 : 0);
                    live.addProperty("cname", live.get("name").getAsString());
                    lives.add(live);
                    if (live.get("lessonId").getAsLong() == lessonId) {
                        lesson = live;
                    }
                }
            }
            if (lesson == null) {
                continue;
            }
            JsonArray teachers = new JsonArray();
            for (JsonElement t : course.has("teachers") ? course.getAsJsonArray("teachers") : new JsonArray()) {
                JsonObject teacher = new JsonObject();
                teacher.add("teacherId", t.getAsJsonObject().get("id"));
                teacher.add("teacherName", t.getAsJsonObject().get("name"));
                teacher.add("teacherImg", t.getAsJsonObject().get("avatar"));
                teacher.add("info", t.getAsJsonObject().get("info"));
                teachers.add(teacher);
            }
            JsonObject info = new JsonObject();
            info.addProperty("liveTheme", lesson.get("name").getAsString());
            info.addProperty("productId", lesson.get("liveLessonId").getAsInt());
            info.add("teacherVo", teachers.size() > 0 ? teachers.remove(0) : null);
            info.add("guestTeacherList", teachers);
            lives.remove(lesson);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lessonInfo", info);
            data.put("goodsLiveList", lives);
            return data;
        }
        throw new StubServer.ApiError(404, "没有这节直播课");
    }

    /** Keeps the user's evaluation of a lesson (objId) and its teacher, with the user's name and picture; stars 1 to 5. */
    private static Object submitEvaluate(StubServer.Request request) {
        Accounts.Account account = request.user();
        long star = Long.parseLong(request.require("star"));
        if (star < 1 || star > 5) {
            throw new StubServer.ApiError(400, "评分须在1到5之间");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("objId", Long.parseLong(request.require("objId")));
        evaluation.addProperty("teacherId", Long.parseLong(request.require("teacherId")));
        evaluation.addProperty("star", star);
        evaluation.addProperty("teacherStar", request.getLong("teacherStar", 0));
        evaluation.addProperty("content", request.require("content"));
        evaluation.addProperty("userName", account.nickname != null ? account.nickname : account.name);
        evaluation.addProperty("faceUrl", String.valueOf(AccountSocial.profile(account).getOrDefault("faceUrl", "")));
        evaluation.addProperty("createDate", System.currentTimeMillis());
        EVALUATIONS.add(evaluation);
        return true;
    }

    /** A teacher's evaluations, newest first, paged by from and rows. */
    private static Object evaluations(StubServer.Request request) {
        long teacherId = Long.parseLong(request.require("teacherId"));
        List<JsonObject> list = new ArrayList<>();
        synchronized (EVALUATIONS) {
            for (JsonObject e : EVALUATIONS) {
                if (e.get("teacherId").getAsLong() == teacherId) {
                    list.add(0, e);
                }
            }
        }
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        int to = (int) Math.min(from + request.getLong("rows", 20), list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", list.subList(from, to));
        data.put("total", list.size());
        return data;
    }

    /**
     * The question bank's exams (second categories) for the question sets page, or, given an exam
     * (secondCategory), its subjects.
     */
    private static Object questionSetCategories(StubServer.Request request) {
        request.user();
        long second = request.getLong("secondCategory", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement unit : StubServer.seed().getAsJsonObject("questionBank").getAsJsonObject("categoryGroup").getAsJsonArray("unitList")) {
            for (JsonElement e : unit.getAsJsonObject().getAsJsonArray("unitContentList")) {
                JsonObject exam = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                if (second == 0) {
                    item.put("secondCategoryId", exam.get("id").getAsInt());
                    item.put("secondCategoryName", exam.get("name").getAsString());
                    list.add(item);
                } else if (exam.get("id").getAsLong() == second) {
                    for (JsonElement c : exam.getAsJsonArray("categoryList")) {
                        Map<String, Object> category = new LinkedHashMap<>();
                        category.put("categoryId", c.getAsJsonObject().get("id").getAsInt());
                        category.put("categoryAlias", c.getAsJsonObject().get("alias").getAsString());
                        list.add(category);
                    }
                }
            }
        }
        return list;
    }

    /** The question sets of a subject (categoryId) that hold any of the given questions, with how many. */
    private static Object questionSets(StubServer.Request request, Set<Long> questions) {
        long categoryId = Long.parseLong(request.require("categoryId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("questionSets")) {
            JsonObject set = e.getAsJsonObject();
            int count = 0;
            for (JsonElement id : set.getAsJsonArray("questionIds")) {
                count += questions.contains(id.getAsLong()) ? 1 : 0;
            }
            if (set.get("categoryId").getAsLong() == categoryId && count > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("productId", set.get("productId").getAsLong());
                item.put("productName", set.get("productName").getAsString());
                item.put("questionNum", count);
                list.add(item);
            }
        }
        return list;
    }
}

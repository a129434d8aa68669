package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's part for the account screens beyond login (cancellation, password and
 * phone changes, profile) and for discover and the circle.
 */
public final class AccountSocial {

    static {
        StubServer.route("/uc/user/sendLogOffVerifyCode", AccountSocial::sendLogOffVerifyCode);
        StubServer.routeAccount("/uc/user/logOff", AccountSocial::logOff);
        StubServer.routeAccount("/uc/user/getUserInfo", AccountSocial::getUserInfo);
        StubServer.routeAccount("/uc/user/getThirdUserInfos", AccountSocial::getThirdUserInfos);
        StubServer.routeAccount("/uc/user/unbindThird", AccountSocial::unbindThird);
        StubServer.routeAccount("/uc/user/getUserInfoDicList", AccountSocial::getUserInfoDicList);
        StubServer.route("/uc/user/updateUserInfo", AccountSocial::updateUserInfo);
        // Marketing bindings and study accounts' teachers are the CRM's: none is kept, so each is 0.
        StubServer.route("/uc/marketing/getBindInfo", r -> java.util.Map.of("buid", 0L, "cuid", 0L));
        StubServer.route("/uc/teacher/getTeacherIdByStudyId", r -> 0L);
        StubServer.route("/cms-siteapp/app/v1/site-info/account-related-list", AccountSocial::relatedApps);
        StubServer.route("/api/upload/form/images", AccountSocial::uploadImages);
        StubServer.route("/api/upload/image", AccountSocial::image);
    }

    /** The uploaded pictures, by id, as sent. */
    static final List<byte[]> IMAGES = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * A multipart form of the passport and one "pics" part per picture: each picture is kept and
     * its URL answered, in upload order.
     */
    private static Object uploadImages(StubServer.Request request) {
        String type = String.valueOf(request.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new StubServer.ApiError(400, "需要 multipart/form-data");
        }
        String form = new String(request.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        List<byte[]> pics = new ArrayList<>();
        for (String part : form.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2))
                    .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            if (name.group(1).equals("pics")) {
                pics.add(content);
            } else {
                request.params.put(name.group(1), new String(content, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        request.user();
        if (pics.isEmpty()) {
            throw new StubServer.ApiError(400, "缺少参数 pics");
        }
        for (byte[] pic : pics) {
            synchronized (IMAGES) {
                IMAGES.add(pic);
                urls.add(StubServer.url() + "/api/upload/image?id=" + (IMAGES.size() - 1));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imageUrls", urls);
        return data;
    }

    /** An uploaded picture, as it was sent. */
    private static Object image(StubServer.Request request) throws java.io.IOException {
        int id = (int) request.getLong("id", -1);
        if (id < 0 || id >= IMAGES.size()) {
            throw new StubServer.ApiError(404, "no such image");
        }
        return StubServer.send(request, null, IMAGES.get(id));
    }

    /** Each user's profile fields, by uid, as the profile calls set them. */
    static final Map<Long, Map<String, Object>> PROFILES = new ConcurrentHashMap<>();
    private static final String[] PROFILE_FIELDS = {"age", "applyPlace", "education", "email", "faceUrl",
        "graduationYear", "industry", "city", "nickName", "province", "realName", "school", "sex", "professional",
        "position", "employmentYear", "birthday", "examTimes", "scoreMax", "scoreMin", "area", "profile"};
    private static final JsonArray CITIES = StubServer.seed().getAsJsonObject("accountSocial").getAsJsonArray("cities");

    private AccountSocial() {
    }

    /** The account of the passport, which must be the account of the uid sent with it. */
    private static Accounts.Account byPassport(StubServer.Request request) {
        Accounts.Account account = request.user();
        if (account.uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return account;
    }

    /** Dictionary type ids 1 to 8, as the profile page asks for them, and their lists. */
    private static final String[] DICTIONARIES = {"eduList", "applayPlaceList", "graduateYearList",
        "professionalList", "inDustryList", "positionList", "employmentYearList", "ageList"};

    /** The choices of the asked types (each with an id: its place in the list, the year or the age); years run back 40 from this one, ages from 16 to 60. */
    private static Object getUserInfoDicList(StubServer.Request request) {
        JsonObject kept = StubServer.seed().getAsJsonObject("accountSocial").getAsJsonObject("dictionaries");
        int year = java.time.Year.now().getValue();
        Map<String, Object> map = new LinkedHashMap<>();
        for (String id : request.lists.getOrDefault("typeIds", List.of())) {
            int type = Integer.parseInt(id);
            if (type < 1 || type > DICTIONARIES.length) {
                throw new StubServer.ApiError(400, "未知的字典类型 " + id);
            }
            String key = DICTIONARIES[type - 1];
            List<Map<String, String>> items = new ArrayList<>();
            if (kept.has(key)) {
                kept.getAsJsonArray(key).forEach(e -> items.add(Map.of("dicId", String.valueOf(items.size() + 1), "dicName", e.getAsString())));
            } else if (key.equals("ageList")) {
                for (int age = 16; age <= 60; age++) {
                    items.add(Map.of("dicId", String.valueOf(age), "dicName", String.valueOf(age)));
                }
            } else {
                for (int y = year; y > year - 40; y--) {
                    items.add(Map.of("dicId", String.valueOf(y), "dicName", y + "年"));
                }
            }
            map.put(key, items);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userAgentDicMap", map);
        return data;
    }

    static Map<String, Object> profile(Accounts.Account account) {
        return PROFILES.computeIfAbsent(account.uid, uid -> new ConcurrentHashMap<>());
    }

    /** Sets the fields sent; a nickname must be 2 to 16 characters, an age a number. */
    private static Object updateUserInfo(StubServer.Request request) {
        Accounts.Account account = request.user();
        Map<String, Object> profile = profile(account);
        for (String field : PROFILE_FIELDS) {
            String value = request.get(field);
            if (value == null) {
                continue;
            }
            if (field.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.ApiError(40021, "邮箱格式不正确");
            }
            if (field.equals("nickName")) {
                if (value.trim().length() < 2 || value.trim().length() > 16) {
                    throw new StubServer.ApiError(40020, "昵称长度需为2-16个字符");
                }
                account.nickname = value.trim();
            }
            profile.put(field, value);
        }
        return true;
    }

    /** The cities whose name holds the keyword (type 3 is the city level, the only one kept). */
    static Object getSysArea(StubServer.Request request) {
        String keyword = request.require("keyword");
        List<JsonElement> found = new ArrayList<>();
        if ("3".equals(request.get("type"))) {
            for (JsonElement city : CITIES) {
                if (city.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    found.add(city);
                }
            }
        }
        return found;
    }

    /** A page (pageIndex from 1) of the maker's apps that the logged-in account also opens. */
    private static Object relatedApps(StubServer.Request request) {
        if (Accounts.bySession(request.get("zaltenex-token")) == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonArray apps = StubServer.seed().getAsJsonObject("accountSocial").getAsJsonArray("relatedApps");
        int size = (int) request.getLong("pageSize", 20);
        int from = ((int) request.getLong("pageIndex", 1) - 1) * size;
        List<JsonElement> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < apps.size() && i < from + size; i++) {
            page.add(StubServer.absolute(apps.get(i).getAsJsonObject(), "logoUrl"));
        }
        return page;
    }

    private static Object getUserInfo(StubServer.Request request) {
        Accounts.Account account = byPassport(request);
        Map<String, Object> data = new LinkedHashMap<>(profile(account));
        // The year is sent as graduationYear and read back as graduationTime.
        Object year = data.remove("graduationYear");
        if (year != null) {
            data.put("graduationTime", year);
        }
        // So is the year of employment, read back as yearOfEmployment.
        Object employed = data.remove("employmentYear");
        if (employed != null) {
            data.put("yearOfEmployment", employed);
        }
        data.put("nickName", account.nickname);
        data.put("uid", account.uid);
        // The chat app's nickname and avatar are not kept: an empty one says so.
        data.put("thirdAddInfo", new LinkedHashMap<>());
        return data;
    }

    /** Source 8 is the chat app's union id (service "wechat"), 9 an open id under another service. */
    private static Object getThirdUserInfos(StubServer.Request request) {
        Accounts.Account account = byPassport(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : account.third.entrySet()) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", account.uid);
            info.put("openId", e.getValue());
            info.put("source", "wechat".equals(e.getKey()) ? 8 : 9);
            info.put("srvName", e.getKey());
            list.add(info);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfoArr", list);
        return data;
    }

    /** Unbinding the chat app drops all of its ids: the one named and the others bound with it. */
    private static Object unbindThird(StubServer.Request request) {
        Accounts.Account account = byPassport(request);
        if (!account.third.containsValue(request.require("openId"))) {
            throw new StubServer.ApiError(40011, "该第三方账号未绑定");
        }
        account.third.clear();
        return null;
    }

    private static Accounts.Account byToken(StubServer.Request request) {
        Accounts.Account account = Accounts.bySession(request.get("token"));
        if (account == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return account;
    }

    /** The code goes to the account's own mobile; an account without one can't be cancelled. */
    private static Object sendLogOffVerifyCode(StubServer.Request request) {
        Accounts.Account account = request.user();
        if (account.phone == null) {
            throw new StubServer.ApiError(40005, "该账号未绑定手机号");
        }
        Accounts.sendCode(account.phone);
        return true;
    }

    private static Object logOff(StubServer.Request request) {
        Accounts.Account account = byToken(request);
        Accounts.useSmsCode(account.phone, request.require("code"));
        Accounts.remove(account);
        return null;
    }
}

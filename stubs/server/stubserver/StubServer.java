package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrono.data.ApiConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backends, which can't be had here: a small HTTP server on a loopback
 * port that serves the endpoints the app's jobs call, with the app's envelope
 * {@code {status:{code,msg,tips},data}} (code 0 success, 40042 login expired; the account service
 * answers {@code {rCode,rMsg,data}} instead, see {@link #routeAccount}). It works on the
 * data it keeps, seeded from stubs/server/seed.json. Each part adds its endpoints to the route
 * table with {@link #route(String, Handler)} from a static block of its own class, listed in
 * {@link #MODULES}.
 */
public final class StubServer {

    /** Handles one request; returns the envelope's data or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failed call: its code and message go into the envelope's status. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int LOGIN_EXPIRED = 40042;

    /** Classes whose static blocks register their routes. */
    private static final String[] MODULES = {
        "stubserver.Accounts",
        "stubserver.QuestionBank",
        "stubserver.KickOff",
        "stubserver.Home",
        "stubserver.Feedback",
        "stubserver.MockExams",
        "stubserver.Estimates",
        "stubserver.Reports",
        "stubserver.ExerciseRecords",
        "stubserver.Assessments",
        "stubserver.Mall",
        "stubserver.AccountSocial",
        "stubserver.AppUpdate",
        "stubserver.CourseLive",
        "stubserver.Assistant",
        "stubserver.StudyCenter",
        "stubserver.Discover",
        "stubserver.Credits",
        "stubserver.Materials",
        "stubserver.HomeCourse",
        "stubserver.ExcellentCourses",
        "stubserver.BrushChallenges",
        "stubserver.UserPapers",
        "stubserver.Unlock",
        "stubserver.Comments",
        "stubserver.Distribution",
        "stubserver.Posters",
    };

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Set<String> ACCOUNT_ROUTES = ConcurrentHashMap.newKeySet();
    private static final Set<String> RAW_ROUTES = ConcurrentHashMap.newKeySet();
    private static HttpServer server;
    private static JsonObject seed;

    private StubServer() {
    }

    /**
     * Starts the server once (later calls return the same port) and points the app's one server
     * setting (ApiConfig) at it.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                for (String module : MODULES) {
                    Class.forName(module);
                }
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StubServer::serve);
                server.start();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        ApiConfig.setServer(url());
        return server.getAddress().getPort();
    }

    public static String url() {
        return url(server.getAddress().getPort());
    }

    public static String url(int port) {
        return "http://127.0.0.1:" + port;
    }

    /** One handler a path: two modules serving the same path is a mistake to mend, not to override. */
    public static void route(String path, Handler handler) {
        if (ROUTES.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("path served twice: " + path);
        }
    }

    /** A route of the account service, whose envelope is {rCode, rMsg, data}. */
    public static void routeAccount(String path, Handler handler) {
        ROUTES.put(path, handler);
        ACCOUNT_ROUTES.add(path);
    }

    /** A route of a service without the envelope: the handler's answer is the whole reply. */
    public static void routeRaw(String path, Handler handler) {
        ROUTES.put(path, handler);
        RAW_ROUTES.add(path);
    }

    /** The seed data file, read once from the project directory. */
    public static synchronized JsonObject seed() {
        if (seed == null) {
            Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("seed data " + file.toAbsolutePath(), e);
            }
        }
        return seed;
    }

    /** A server path the seed names (a picture under /img/) as an absolute URL on this server; any other value as it is. */
    public static String absolute(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    /** A copy of a seed object whose field holds a server path, with that path made absolute. */
    public static JsonObject absolute(JsonObject seedObject, String field) {
        JsonObject copy = seedObject.deepCopy();
        copy.addProperty(field, absolute(seedObject.get(field).getAsString()));
        return copy;
    }

    /** A picture of the seed's (stubs/server/img beside seed.json), sent as it is with its content type. */
    private static Object image(Request request) throws IOException {
        Path dir = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath().resolveSibling("img");
        Path file = dir.resolve(request.exchange.getRequestURI().getPath().substring("/img/".length())).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            throw new ApiError(404, "no such picture: " + request.exchange.getRequestURI().getPath());
        }
        return send(request, java.net.URLConnection.guessContentTypeFromName(file.toString()), Files.readAllBytes(file));
    }

    /** Answers a request with a file's bytes themselves (no envelope), with their content type when one is given. */
    static Object send(Request request, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            request.exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        request.exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = request.exchange.getResponseBody()) {
            out.write(body);
        }
        return null;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Map<String, Object> status = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        Handler handler = path.startsWith("/img/") ? StubServer::image : ROUTES.get(path);
        int code = 0;
        String msg = "success";
        Object data = null;
        try {
            if (handler == null) {
                throw new ApiError(404, "no such endpoint: " + exchange.getRequestURI().getPath());
            }
            data = handler.handle(new Request(exchange));
            if (exchange.getResponseCode() != -1) {
                return; // the handler has answered itself (a stream)
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            code = 500;
            msg = String.valueOf(e);
        }
        if (ACCOUNT_ROUTES.contains(path)) {
            envelope.put("rCode", code);
            envelope.put("rMsg", msg);
        } else {
            status.put("code", code);
            status.put("msg", msg);
            status.put("tips", msg);
            envelope.put("status", status);
        }
        envelope.put("data", data);
        byte[] body = GSON.toJson(RAW_ROUTES.contains(path) && code == 0 ? data : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request's query and form parameters, and its token in any of the app's three forms. */
    public static final class Request {
        public final Map<String, String> params = new HashMap<>();
        /** Every value of each parameter, for those sent more than once (lists). */
        public final Map<String, List<String>> lists = new HashMap<>();
        public final HttpExchange exchange;
        /** The body as sent, for uploads. */
        public byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
                String body = new String(this.body, StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else if (type == null || !type.startsWith("multipart/")) {
                    parse(body);
                }
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
                lists.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        /** A parameter the call can't do without. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return value;
        }

        public long getLong(String name, long fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        public String token() {
            String token = params.get("passport");
            if (token == null || token.isEmpty()) {
                token = params.get("zaltenex_token");
            }
            if (token == null || token.isEmpty()) {
                token = exchange.getRequestHeaders().getFirst("zaltenex-token");
            }
            return token;
        }

        /** The logged-in user's account, or 40042 when the token is missing or unknown. */
        public Accounts.Account user() {
            Accounts.Account account = Accounts.bySession(token());
            if (account == null) {
                throw new ApiError(LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            return account;
        }
    }
}

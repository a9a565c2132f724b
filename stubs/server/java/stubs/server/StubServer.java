/* Backend server stand-in (test class path only): answers the app's API on a loopback port with the envelope
 * {"returnState", "returnMsg", "returnData"} that com.privenix.core.base.BaseBean reads, from state kept in memory
 * (seeded from seed.json). Verification codes that a real server would send by SMS are printed on the console and
 * kept for tests (lastCode). */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP plumbing, routing, the envelope and the token check; the answers come from the handler classes. */
public class StubServer {
    static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer shared;

    /** A business error: answered as the envelope with this state and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String state;

        Fail(String state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    interface Handler {
        Object handle(Req r);
    }

    /** A reply sent as it is, without the envelope (pictures, web pages). */
    static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class Upload {
        String fileName;
        byte[] data;
    }

    /** One request: path ids, parameters from the query, a form, a multipart body or a JSON object body. */
    static class Req {
        String method;
        List<String> ids = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        JsonElement json;
        String token;
        State.User user;
        String msg = "成功";

        String p(String name) {
            return params.get(name);
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数" + name);
            }
            return v.trim();
        }

        double num(String name) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + name + "格式错误");
            }
        }

        String id() {
            return ids.get(0);
        }

        /** The page size asked for, or this default. */
        int pageSize(int byDefault) {
            return p("pageSize") == null ? byDefault : (int) num("pageSize");
        }
    }

    private static class Route {
        String method;
        String[] segments;
        boolean auth;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private State state;
    private String baseUrl;

    private StubServer() {
    }

    /** Starts a server on 127.0.0.1 at this port (0: a free port). */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        s.state = new State(s.baseUrl);
        new Accounts(s.state).register(s);
        new Stations(s.state).register(s);
        new Orders(s.state).register(s);
        new Coupons(s.state).register(s);
        new Content(s.state).register(s);
        new Messages(s.state).register(s);
        s.server.createContext("/", s::serve);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        // Started from a daemon thread, the server's dispatcher thread is a daemon too: it does not keep a test JVM alive.
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    /** The one in-process server of this JVM (on a free port), for tests. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    /** The last verification code "sent by SMS" to this phone, or null. */
    public static String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    /** The push switch ("1"/"0") the server holds for this device, or null when it never registered. */
    public String pushSetting(String identifying) {
        synchronized (state) {
            State.Device d = state.devices.get(identifying);
            return d == null ? null : d.enablePush;
        }
    }

    /**
     * For tests: runs the stand-in's clock this many milliseconds ahead of the real one, so that unpaid orders
     * time out, booked slots pass and refunds arrive without waiting (0 puts it back).
     */
    public static void setClockOffset(long millis) {
        State.clockOffset = millis;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        final StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("Server stand-in listening on " + s.baseUrl());
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    /** Adds a route; a "{id}" segment matches any one path segment. */
    void route(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = path.substring(1).split("/");
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            // From the raw request target: java.net.URI would take "//api/..." for a host name.
            String target = ex.getRequestURI().toString();
            String path = normalise(decode(target.split("\\?", 2)[0].replace("+", "%2B")));
            String[] segments = path.substring(1).split("/");
            Route route = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                List<String> ids = match(candidate.segments, segments);
                if (ids != null) {
                    pathKnown = true;
                    if (candidate.method.equals(r.method)) {
                        route = candidate;
                        r.ids = ids;
                        break;
                    }
                }
            }
            if (route == null) {
                System.out.println("[http] " + r.method + " " + path + " -> " + (pathKnown ? 405 : 404));
                send(ex, pathKnown ? 405 : 404, "text/plain; charset=utf-8", (pathKnown ? "Method Not Allowed" : "Not Found").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (state) {
                String userId = r.token == null ? null : state.tokens.get(r.token);
                r.user = userId == null ? null : state.user(userId);
                Orders.refresh(state);
                if (route.auth && r.user == null) {
                    reply = envelope("100", "登录已失效，请重新登录", null);
                } else {
                    try {
                        Object data = route.handler.handle(r);
                        reply = data instanceof Raw ? data : envelope("0", r.msg, data);
                    } catch (Fail f) {
                        reply = envelope(f.state, f.getMessage(), null);
                    }
                }
            }
            if (reply instanceof Raw) {
                send(ex, ((Raw) reply).status, ((Raw) reply).contentType, ((Raw) reply).bytes);
            } else {
                System.out.println("[http] " + r.method + " " + path + " -> " + ((Map<?, ?>) reply).get("returnState"));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(envelope("500", "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> envelope(String state, String msg, Object data) {
        return State.map("returnState", state, "returnMsg", msg, "returnData", data);
    }

    /** Repeated slashes count as one; trailing spaces (AppUrl.wxLogin) and a trailing slash are dropped. */
    private static String normalise(String path) {
        String p = path.replaceAll("/+", "/").trim();
        while (p.length() > 1 && (p.endsWith("/") || p.endsWith(" "))) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    private static List<String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if ("{id}".equals(pattern[i])) {
                ids.add(segments[i].trim());
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return ids;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.token = ex.getRequestHeaders().getFirst("token");
        String target = ex.getRequestURI().toString();
        parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            r.params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } else {
                parseForm(text, r.params);
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                Upload u = new Upload();
                u.fileName = fileName;
                u.data = data;
                r.files.put(name, u);
            } else if (name != null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        for (String part : headers.split(";|\r\n")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

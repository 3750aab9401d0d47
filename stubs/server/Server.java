/*
 * A small local replacement of the app's backend, for the start command and tests. It is not the
 * maker's server: it keeps every user's state in memory for one run, reads the content the app only
 * reads (articles, media items, categories, news, doctors, questionnaires, names, pictures, general
 * reminders, content versions) from a seed JSON file, and answers the Controller/Action[/SubAction]
 * calls of _Core/Presenter with the JSON shapes the app's response classes parse.
 *
 * Start: java -cp <classes>:gson-2.10.1.jar server.Server <port> [seed.json]
 * This file holds the HTTP side: routing, the request log (one line per request: method, path,
 * user), bearer tokens, sign-in codes (written to stdout instead of an SMS), multipart uploads (part
 * "uploadPic") and serving uploaded files back. Nothing here pays a purchase: only test code does, by
 * setting a user's state. The endpoints are in Api, the forum and comment store in Forum, the seed format in Seed.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    /** One user of this run: made by users/new or users/new_prag, known by its bearer token. */
    static final class User {
        final int id;
        final String token;
        String phone = "";
        String name = "";
        final String regDate = Dates.gregorianToday(); // yyyy-MM-dd: the app counts days from it with dateDifferenceMiladi
        /** users/sync_pragnecy body (UserData fields), users/syncPragnecy body, users/addHamyar_pragnecy body. */
        JsonObject profile = new JsonObject();
        JsonObject pregnancy = new JsonObject();
        JsonObject partner;
        /** Every sync list the app posts, keyed by "controller/action" (hobbies: "hobbies/<type>"). */
        final Map<String, JsonElement> sync = new HashMap<>();
        /** Forum profile: avatar number or uploaded path, birthday, marital status, social links and cosmetics. */
        String profilePic = "0";
        String birthday = "0000";
        String marital = "";
        String font = "";
        String background = "";
        final Map<String, JsonObject> items = new LinkedHashMap<>();
        final List<JsonObject> uploadedAvatars = new ArrayList<>();
        /** Lilium balance. Stays 0: only test code, setting it directly, adds to it. */
        int golden;
        /** Packages and categories bought (only hobbies/buy with lilium, or test code, adds), shop orders opened by shop/buy. */
        final java.util.Set<Integer> bought = new java.util.HashSet<>();
        final List<JsonObject> orders = new ArrayList<>();
        final java.util.Set<String> usedOffCodes = new java.util.HashSet<>();
        final List<JsonObject> pushTokens = new ArrayList<>();
        final List<JsonObject> routes = new ArrayList<>();
        final List<JsonObject> formAnswers = new ArrayList<>();

        User(int id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    /** A stored upload, served back at /files/<id> (any extension, any leading path). */
    static final class Upload {
        final byte[] data;
        final String type;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** Thrown by Api when a call needs a user and the bearer token names none. */
    static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    static final Gson GSON = new Gson();

    final Seed seed;
    final Forum forum;
    final Api api;
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Integer> phoneAccounts = new HashMap<>();
    final Map<String, Integer> loginCodes = new HashMap<>();
    private int lastLoginCode = -1;
    final Map<String, Upload> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;
    private int nextUpload = 1;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;

    public Server(Seed seed) {
        this.seed = seed;
        this.forum = new Forum(this);
        this.api = new Api(this);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("usage: server.Server <port> [seed.json]");
            System.exit(2);
        }
        Seed seed = args.length > 1 ? Seed.load(Path.of(args[1])) : Seed.empty();
        Server server = new Server(seed);
        server.start(Integer.parseInt(args[0]));
        System.out.println("server: listening on http://127.0.0.1:" + server.port() + "/"
                + (args.length > 1 ? " seed " + args[1] : " without seed"));
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The user id a token names, or -1 (for tests). */
    public synchronized int userIdOf(String token) {
        User u = tokens.get(token);
        return u == null ? -1 : u.id;
    }

    /** The last sign-in code made for a phone, or -1 (for tests; the run writes it to stdout). */
    public synchronized int loginCodeOf(String phone) {
        Integer c = loginCodes.get(phone);
        return c == null ? -1 : c;
    }

    /** The last sign-in code made for any phone, or -1 (for the start command's script). */
    public synchronized int lastLoginCode() {
        return lastLoginCode;
    }

    User newUser() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format(java.util.Locale.ROOT, "%02x", x));
        User u = new User(nextUserId++, token.toString());
        users.put(u.id, u);
        tokens.put(u.token, u);
        return u;
    }

    int newLoginCode(String phone) {
        int code = 10000 + random.nextInt(90000);
        loginCodes.put(phone, code);
        lastLoginCode = code;
        System.out.println("server: sign-in code for " + phone + " is " + code);
        return code;
    }

    String storeUpload(byte[] data, String type) {
        String id = "up" + (nextUpload++);
        uploads.put(id, new Upload(data, type));
        return "/files/" + id;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String userLabel;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                User user = tokens.get(token);
                userLabel = user == null ? "-" : String.valueOf(user.id);
                Upload file = "GET".equals(method) ? findUpload(path) : null;
                if (file != null) {
                    out = file.data;
                    type = file.type;
                } else {
                    List<String> seg = new ArrayList<>();
                    for (String s : path.split("/")) if (!s.isEmpty()) seg.add(s);
                    String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                    Api.Call call = new Api.Call(method, seg, user, body, ctype);
                    JsonElement res;
                    try {
                        res = seg.size() < 2 ? null : api.answer(call);
                    } catch (Unauthorized e) {
                        res = null;
                        status = 401;
                    }
                    if (status == 401) {
                        out = Json.o("success", false, "status", 401, "message", "کاربر شناخته نشد").toString()
                                .getBytes(StandardCharsets.UTF_8);
                    } else if (res == null) {
                        status = 404;
                        out = Json.o("success", false, "status", 404, "message", "not found: " + path).toString()
                                .getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
                    }
                    if (call.user != null) userLabel = String.valueOf(call.user.id);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            userLabel = "?";
            out = Json.o("success", false, "status", 500, "message", String.valueOf(e)).toString()
                    .getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        System.out.println("server: " + method + " " + path + " user=" + userLabel + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Upload findUpload(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.indexOf('.');
        String id = dot < 0 ? last : last.substring(0, dot);
        if (dot < 0 && !path.startsWith("/files/")) return null;
        return uploads.get(id);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String type = "application/octet-stream";
        byte[] data;
    }

    /** Splits a multipart/form-data body (as VolleyMultipartRequest sends it) into its parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    p.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the boundary
            p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Small JSON helpers shared by Api and Forum. */
    static final class Json {
        static JsonObject o(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                Object v = kv[i + 1];
                if (v == null) continue;
                o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
            return o;
        }

        static com.google.gson.JsonArray a(Iterable<? extends JsonElement> items) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement e : items) a.add(e);
            return a;
        }

        static JsonObject parse(byte[] body) {
            if (body == null || body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        static String s(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e instanceof JsonNull ? "" : e.getAsString();
        }

        static int i(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            if (e == null || e instanceof JsonNull) return 0;
            try {
                return e.getAsInt();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        static com.google.gson.JsonArray arr(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
        }
    }

    static String readFile(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}

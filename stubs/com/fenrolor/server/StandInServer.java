// Stand-in for the Cacao web server: serves the user endpoints of UserWebService and the diagnostics uploads of ApiService on a local port, keeping what it is sent in memory.
package com.fenrolor.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths (relative to {@link #baseUrl()}):
 * <pre>
 * POST   users/authenticated/password   (token)  echo of the request                     typeName user-password-change-request
 * POST   users/configs/{id}             (token)  stored config, id = {id}                 typeName user-config
 * POST   users/authenticated            (token)  the user with the body's id, else the last registered one, updated
 * POST   users/register                          new user with a fresh id                 typeName user
 * POST   users/password/sendemail                {"email":..., "sent":true}
 * POST   users/states                   (token)  new state with a fresh id                typeName user-state
 * POST   users/states/{id}              (token)  stored state updated (404 when unknown)
 * DELETE users/states/{id}              (token)  204, state removed (404 when unknown)
 * POST   diagnostics/uploads/{type}              multipart; every part stored as an Upload
 * POST   diagnostics/debug-logs                  JSON; stored as a map, answered with a fresh id
 * </pre>
 * "(token)" paths answer 401 without a tag-access-token header. Unknown paths answer 404.
 */
public final class StandInServer {

    private static final String TOKEN_HEADER = "tag-access-token";
    private static final Pattern STATE_PATH = Pattern.compile("/users/states/([^/]+)");
    private static final Pattern CONFIG_PATH = Pattern.compile("/users/configs/([^/]+)");
    private static final Pattern UPLOAD_PATH = Pattern.compile("/diagnostics/uploads/([^/]+)");
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** One file part of a diagnostics upload. */
    public static final class Upload {
        public final String type;
        public final String partName;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String type, String partName, String filename, String contentType, byte[] bytes) {
            this.type = type;
            this.partName = partName;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** One request as it arrived; header names are lower case. */
    public static final class RecordedRequest {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        RecordedRequest(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Object lock = new Object();

    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<Map<String, Object>> debugLogs = new ArrayList<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> userConfigs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> states = new LinkedHashMap<>();
    private final List<Map<String, Object>> passwordChanges = new ArrayList<>();
    private final List<String> resetEmails = new ArrayList<>();
    private String lastRegisteredUserId;
    private int failStatus;
    private int failTimes;

    private HttpServer server;
    private ExecutorService executor;

    /** Starts on a free port of 127.0.0.1. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** For example "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void shutdown() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The next {@code times} requests answer {@code status} with a JSON error body and change nothing. */
    public void failNext(int status, int times) {
        synchronized (lock) {
            failStatus = status;
            failTimes = times;
        }
    }

    public void clearFailures() {
        failNext(0, 0);
    }

    /** Waits until at least {@code count} requests have arrived (failed ones included). */
    public boolean awaitRequests(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (requests.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                lock.wait(left);
            }
            return true;
        }
    }

    public List<RecordedRequest> requests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    public List<Upload> uploads() {
        synchronized (lock) {
            return new ArrayList<>(uploads);
        }
    }

    public List<Map<String, Object>> debugLogs() {
        synchronized (lock) {
            return new ArrayList<>(debugLogs);
        }
    }

    /** Users by server id. */
    public Map<String, Map<String, Object>> users() {
        synchronized (lock) {
            return new LinkedHashMap<>(users);
        }
    }

    /** User configs by server id. */
    public Map<String, Map<String, Object>> userConfigs() {
        synchronized (lock) {
            return new LinkedHashMap<>(userConfigs);
        }
    }

    /** User states by server id. */
    public Map<String, Map<String, Object>> states() {
        synchronized (lock) {
            return new LinkedHashMap<>(states);
        }
    }

    public List<Map<String, Object>> passwordChanges() {
        synchronized (lock) {
            return new ArrayList<>(passwordChanges);
        }
    }

    public List<String> resetEmails() {
        synchronized (lock) {
            return new ArrayList<>(resetEmails);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(",", h.getValue()));
            }
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Reply reply;
            synchronized (lock) {
                requests.add(new RecordedRequest(method, path, Collections.unmodifiableMap(headers), body));
                if (failTimes > 0) {
                    failTimes--;
                    reply = error(failStatus, "failure requested by the test");
                } else {
                    reply = routeOrBadRequest(method, path, headers, body);
                }
                lock.notifyAll();
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            send(exchange, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private Reply routeOrBadRequest(String method, String path, Map<String, String> headers, byte[] body) {
        try {
            return route(method, path, headers, body);
        } catch (IOException e) {
            return error(400, String.valueOf(e));
        }
    }

    private Reply route(String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        boolean post = "POST".equals(method);
        Matcher m;
        if (post && path.equals("/users/register")) {
            Map<String, Object> user = json(body);
            String id = newId();
            user.put("id", id);
            users.put(id, user);
            lastRegisteredUserId = id;
            return entity(200, user, "user");
        }
        if (post && path.equals("/users/password/sendemail")) {
            Object email = json(body).get("email");
            resetEmails.add(String.valueOf(email));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("email", email);
            answer.put("sent", true);
            return new Reply(200, mapper.writeValueAsBytes(answer));
        }
        if (post && (m = UPLOAD_PATH.matcher(path)).matches()) {
            List<Upload> parts = multipart(m.group(1), headers.get("content-type"), body);
            if (parts.isEmpty()) {
                return error(400, "no multipart part");
            }
            uploads.addAll(parts);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("type", m.group(1));
            answer.put("filename", parts.get(0).filename);
            answer.put("size", parts.get(0).bytes.length);
            return new Reply(200, mapper.writeValueAsBytes(answer));
        }
        if (post && path.equals("/diagnostics/debug-logs")) {
            Map<String, Object> log = json(body);
            log.put("id", newId());
            debugLogs.add(log);
            return entity(200, log, "client-error-log");
        }
        if (!path.startsWith("/users/")) {
            return error(404, "no such path " + path);
        }
        if (headers.get(TOKEN_HEADER) == null) {
            return error(401, "missing " + TOKEN_HEADER);
        }
        if (post && path.equals("/users/authenticated/password")) {
            Map<String, Object> change = json(body);
            passwordChanges.add(change);
            return entity(200, change, "user-password-change-request");
        }
        if (post && path.equals("/users/authenticated")) {
            Map<String, Object> changes = json(body);
            Object id = changes.get("id");
            Map<String, Object> user = users.get(id != null ? String.valueOf(id) : lastRegisteredUserId);
            if (user == null) {
                return error(404, "no such user");
            }
            changes.remove("id");
            user.putAll(changes);
            return entity(200, user, "user");
        }
        if (post && (m = CONFIG_PATH.matcher(path)).matches()) {
            Map<String, Object> config = userConfigs.get(m.group(1));
            if (config == null) {
                config = new LinkedHashMap<>();
                userConfigs.put(m.group(1), config);
            }
            config.putAll(json(body));
            config.put("id", m.group(1));
            return entity(200, config, "user-config");
        }
        if (post && path.equals("/users/states")) {
            Map<String, Object> state = json(body);
            String id = newId();
            state.put("id", id);
            states.put(id, state);
            return entity(200, state, "user-state");
        }
        if ((m = STATE_PATH.matcher(path)).matches()) {
            Map<String, Object> state = states.get(m.group(1));
            if (state == null) {
                return error(404, "no such user state " + m.group(1));
            }
            if (post) {
                state.putAll(json(body));
                state.put("id", m.group(1));
                return entity(200, state, "user-state");
            }
            if ("DELETE".equals(method)) {
                states.remove(m.group(1));
                return new Reply(204, null);
            }
        }
        return error(404, "no such path " + method + " " + path);
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private Map<String, Object> json(byte[] body) throws IOException {
        if (body.length == 0) {
            return new LinkedHashMap<>();
        }
        return mapper.readValue(body, new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }

    private Reply entity(int status, Map<String, Object> stored, String typeName) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>(stored);
        answer.put("typeName", typeName);
        return new Reply(status, mapper.writeValueAsBytes(answer));
    }

    private Reply error(int status, String message) {
        String escaped = message.replace("\\", "\\\\").replace("\"", "\\\"");
        return new Reply(status, ("{\"status\":" + status + ",\"message\":\"" + escaped + "\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static List<Upload> multipart(String type, String contentType, byte[] body) {
        List<Upload> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, partStart);
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String partHeaders = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = find(PART_NAME, line);
                    filename = find(PART_FILENAME, line);
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            // The part's content ends with the CRLF that precedes the next delimiter.
            byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
            parts.add(new Upload(type, name, filename, partType, content));
            start = next;
        }
        return parts;
    }

    private static String find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }
}

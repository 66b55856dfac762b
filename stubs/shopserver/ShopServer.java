// Stand-in for the shop's API server, which can't be had here: a small working server (JDK
// HttpServer) that holds its own data, read from data.json beside it, and answers every endpoint
// that the app's Retrofit services and DataDroid operations call. Run it with
// `java shopserver.ShopServer [port]`, or start it in-process with start(0) for a free port.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopServer {

    /** One request: its path parameters, query and form fields, and body. */
    public static final class Call {
        public final Map<String, String> params = new HashMap<>();
        public String body = "";

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** Answers a call with an object that is sent as JSON. */
    interface Handler {
        Object answer(Call call) throws NotFound;
    }

    /** Answered with 404 and an error code, for an unknown id. */
    static final class NotFound extends Exception {
        NotFound(String what) {
            super(what);
        }
    }

    private static final Gson GSON = new Gson();

    /** The server's data; tests may change it. */
    public final JsonObject data;
    /** What the server stored: devices, tokens, bindings and so on, by kind. */
    public final Map<String, List<JsonObject>> stored = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        data = readData();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        CoreRoutes.register(this);
        RewardRoutes.register(this);
        ShopInfoRoutes.register(this);
        LocationWizardRoutes.register(this);
        LoginRoutes.register(this);
        CouponRoutes.register(this);
        MemberRoutes.register(this);
        MenuRoutes.register(this);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route such as "GET /api/shop/{shopId}/messages". */
    void route(String route, Handler handler) {
        routes.put(route, handler);
    }

    /** Keeps a record of the given kind, and returns it. */
    public synchronized JsonObject store(String kind, JsonObject record) {
        List<JsonObject> records = stored.get(kind);
        if (records == null) {
            records = new ArrayList<>();
            stored.put(kind, records);
        }
        records.add(record);
        return record;
    }

    public synchronized List<JsonObject> stored(String kind) {
        List<JsonObject> records = stored.get(kind);
        return records == null ? new ArrayList<JsonObject>() : records;
    }

    /** A result with the return code and message, and the given data when it is not null. */
    static JsonObject result(String returnCode, String message, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("ReturnCode", returnCode);
        result.addProperty("Message", message);
        if (data != null) {
            result.add("Data", GSON.toJsonTree(data));
        }
        return result;
    }

    /** The record whose key field has the given value; an unknown one is not found. */
    static JsonObject find(Iterable<? extends JsonElement> records, String key, String value) throws NotFound {
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get(key).getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        throw new NotFound("unknown " + key + " " + value);
    }

    /** The page of a list from startIndex, at most maxCount long. */
    static JsonArray page(JsonArray list, int startIndex, int maxCount) {
        JsonArray page = new JsonArray();
        for (int i = startIndex; i < list.size() && page.size() < maxCount; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        parseFields(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseFields(call.body, call.params);
        }
        int status = 200;
        Object answer;
        Handler handler = match(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), call);
        try {
            if (handler == null) {
                throw new NotFound("no such endpoint");
            }
            answer = handler.answer(call);
        } catch (NotFound e) {
            status = 404;
            answer = result("API0404", e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 400;
            answer = result("API0400", String.valueOf(e.getMessage()), null);
        }
        if (answer instanceof URI) {
            // A redirect to the given place.
            exchange.getResponseHeaders().set("Location", answer.toString());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] out = (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Handler match(String request, Call call) {
        String[] parts = request.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < parts.length && matches; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    matches = pattern[i].equals(parts[i]);
                }
            }
            if (matches) {
                call.params.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private static void parseFields(String fields, Map<String, String> into) throws IOException {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        for (String field : fields.split("&")) {
            int eq = field.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? field : field.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonObject readData() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("data.json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

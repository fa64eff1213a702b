/**
 * Stand-in for the app's API server: maps "METHOD path" to an endpoint, parses the request, checks
 * the login token and writes the reply. Endpoints run one at a time on the shared state.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Router implements HttpHandler {

    /** One endpoint: returns a Reply, or data that becomes a code-200 envelope. */
    interface Endpoint {
        Object handle(Request request);
    }

    private static final class Route {
        final Endpoint endpoint;
        final boolean needsLogin;

        Route(Endpoint endpoint, boolean needsLogin) {
            this.endpoint = endpoint;
            this.needsLogin = needsLogin;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final ServerState state;
    private final String baseUrl;
    private final boolean logRequests;

    Router(ServerState state, String baseUrl, boolean logRequests) {
        this.state = state;
        this.baseUrl = baseUrl;
        this.logRequests = logRequests;
    }

    /** POST that needs a logged-in caller. */
    void post(String path, Endpoint endpoint) {
        routes.put("POST " + path, new Route(endpoint, true));
    }

    /** POST used before login. */
    void postOpen(String path, Endpoint endpoint) {
        routes.put("POST " + path, new Route(endpoint, false));
    }

    void get(String path, Endpoint endpoint) {
        routes.put("GET " + path, new Route(endpoint, true));
    }

    void getOpen(String path, Endpoint endpoint) {
        routes.put("GET " + path, new Route(endpoint, false));
    }

    /** GET of every path under {@code prefix}, no login (served files). */
    void getOpenPrefix(String prefix, Endpoint endpoint) {
        prefixRoutes.put("GET " + prefix, new Route(endpoint, false));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Reply reply;
        try {
            reply = dispatch(exchange, method, path);
        } catch (ApiError e) {
            reply = Reply.fail(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("服务器内部错误");
        }
        if (logRequests) {
            System.out.println("[API] " + method + " " + path + " -> " + reply.code);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange, String method, String path) throws IOException {
        Route route = find(method + " " + path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (route == null) {
            return Reply.notFound();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new HashMap<>(query(exchange.getRequestURI().getRawQuery()));
        Map<String, Multipart.Part> parts = Collections.emptyMap();
        if (Multipart.isMultipart(contentType)) {
            parts = Multipart.parse(contentType, body);
        } else {
            params.putAll(jsonBody(body));
        }
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        token = token == null ? "" : token.trim();
        synchronized (state) {
            Records.Resident user = token.isEmpty() ? null : state.residentByToken(token);
            if (route.needsLogin && user == null) {
                return Reply.loginExpired();
            }
            Request request = new Request(method, path, params, parts, token, user, baseUrl);
            Object result = route.endpoint.handle(request);
            return result instanceof Reply ? (Reply) result : Reply.ok(result);
        }
    }

    private Route find(String key) {
        Route route = routes.get(key);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (key.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A JSON object body as string values (the app sends only strings; others are kept as text). */
    private static Map<String, String> jsonBody(byte[] body) {
        Map<String, String> map = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            return map;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("请求格式错误");
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                map.put(e.getKey(), "");
            } else if (v.isJsonPrimitive()) {
                map.put(e.getKey(), v.getAsString());
            } else {
                map.put(e.getKey(), v.toString());
            }
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }
}

// A plain stand-in for the app's backend, which cannot be had here: a small local HTTPS server.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Serves, on a free port of this machine, each path of the app's URL constants that a route is
 * added for (the app's host setting points here). A request without a session cookie that this
 * server gave out gets 401; the login path gives one out. It keeps what the app sends in memory;
 * small data files lie beside it in stubs/.
 */
public final class StubServer {
    public static final String BASE_PATH = "/api";
    public static final String LOGIN_PATH = "/session/login";
    /** A route sets this exchange attribute to answer with another HTTP status than 200. */
    public static final String STATUS = "status";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, Function<HttpExchange, String>> routes = new ConcurrentHashMap<>();

    private StubServer(SSLContext ssl) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(BASE_PATH, this::handle);
        server.start();
        OrderRoutes.register(this);
        route("/funds", exchange -> read("funds.json"));
        MandateRoutes.register(this);
        BankRoutes.register(this);
        OnboardingRoutes.register(this);
        TransferRoutes.register(this);
        AuthRoutes.register(this);
    }

    /** Starts a server and makes this JVM's HTTPS connections trust its certificate. */
    public static StubServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(stubsDir() + "/keystore.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "localhost".equals(host));
        return new StubServer(ssl);
    }

    /** The folder of the server's data files. */
    public static String stubsDir() {
        return System.getProperty("stubs.dir", "stubs");
    }

    /** The host setting that points the app here. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    /** Gives out a session cookie, as the login path does. */
    public String newSession() {
        String session = "SESSION=" + UUID.randomUUID();
        sessions.add(session);
        return session;
    }

    /** Answers a path (below the base path, without its query) with the handler's JSON; returns the handler it replaces. */
    public Function<HttpExchange, String> route(String path, Function<HttpExchange, String> handler) {
        return routes.put(path, handler);
    }

    /** The request's query parameters, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's body. */
    public static byte[] bytes(HttpExchange exchange) {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's body as text. */
    public static String text(HttpExchange exchange) {
        return new String(bytes(exchange), StandardCharsets.UTF_8);
    }

    /** The request's JSON body; an empty object when there is none. */
    public static JSONObject json(HttpExchange exchange) {
        try {
            String text = text(exchange);
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file of stubs/, as text. */
    public static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(stubsDir(), file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer {"status":0,"result":result}. */
    public static String ok(Object result) {
        try {
            return new JSONObject().put("status", 0).put("result", result).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers with the HTTP status and {"error":message}. */
    public static String error(HttpExchange exchange, int status, String message) {
        exchange.setAttribute(STATUS, status);
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        int status = 200;
        String body;
        if (LOGIN_PATH.equals(path) && !routes.containsKey(path)) {
            exchange.getResponseHeaders().add("Set-Cookie", newSession() + "; Path=/");
            body = "{\"status\":0}";
        } else if (!LOGIN_PATH.equals(path) && (cookie == null || !sessions.contains(cookie))) {
            status = 401;
            body = "{\"status\":1,\"message\":\"Session expired\",\"error\":\"Session expired\"}";
        } else if (routes.containsKey(path)) {
            exchange.getHttpContext().getAttributes().remove(STATUS);
            body = routes.get(path).apply(exchange);
            Object routeStatus = exchange.getAttribute(STATUS);
            status = routeStatus == null ? 200 : (Integer) routeStatus;
        } else {
            status = 404;
            body = "{\"status\":1,\"message\":\"No such path\",\"error\":\"No such path\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

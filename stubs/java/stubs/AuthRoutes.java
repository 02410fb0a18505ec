// Part of the stand-in server (stubs/): sign-in by a code "mailed" to the account of stubs/account.json.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each token has a six-digit code, written to the log as the mail to the account; resend issues a
 * new token and code, verify checks the code (once) and marks the caller's session verified, and
 * the session paths answer a verified session with the account and a new session cookie.
 */
public final class AuthRoutes {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final StubServer server;
    private final JSONObject account = new JSONObject(StubServer.read("account.json"));

    private AuthRoutes(StubServer server) throws JSONException {
        this.server = server;
    }

    static void register(StubServer server) {
        try {
            AuthRoutes routes = new AuthRoutes(server);
            server.route("/otp/resend", routes::resend);
            server.route("/otp/verify", routes::verify);
            server.route(StubServer.LOGIN_PATH, routes::session);
            server.route("/session/broker", routes::session);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code last mailed for the token, as the mail in the log tells it. */
    public static String codeOf(String token) {
        return CODES.get(token);
    }

    private String resend(HttpExchange exchange) {
        CODES.remove(StubServer.json(exchange).optString("token"));
        String token = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        CODES.put(token, code);
        System.out.println("[stand-in] mail to " + account.optString("email") + ": your code is " + code);
        return StubServer.ok(new JSONObject(Map.of("token", token)));
    }

    private String verify(HttpExchange exchange) {
        JSONObject body = StubServer.json(exchange);
        if (!CODES.remove(body.optString("token"), body.optString("otp"))) {
            return "{\"status\":1,\"message\":\"Invalid or expired code\"}";
        }
        verified.add(exchange.getRequestHeaders().getFirst("Cookie"));
        return StubServer.ok(new JSONObject());
    }

    private String session(HttpExchange exchange) {
        if (!verified.remove(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")))) {
            return "{\"status\":1,\"message\":\"Verify the e-mail code first\"}";
        }
        exchange.getResponseHeaders().add("Set-Cookie", server.newSession() + "; Path=/");
        return StubServer.ok(account.optJSONObject("session"));
    }
}

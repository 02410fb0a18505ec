// Part of the stand-in server (stubs/): the onboarding routes, which keep the applications sent.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host step's items (stubs/onboarding_items.json), an onboarding application (kept under a new
 * id) and the document of a kept application.
 */
final class OnboardingRoutes {
    private final Map<String, JSONObject> applications = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        OnboardingRoutes routes = new OnboardingRoutes();
        server.route("/onboarding/items", exchange -> routes.answer(() -> StubServer.ok(new JSONArray(StubServer.read("onboarding_items.json")))));
        server.route("/onboarding", exchange -> routes.answer(() -> {
            String id = "ONB-" + (routes.applications.size() + 1);
            routes.applications.put(id, StubServer.json(exchange));
            return StubServer.ok(new JSONObject().put("applicationId", id));
        }));
        server.route("/onboarding/document", exchange -> routes.answer(() -> {
            JSONObject application = routes.applications.get(StubServer.json(exchange).optString("applicationId"));
            if (application == null) {
                return StubServer.error(exchange, 400, "No such application");
            }
            application.put("document", "submitted");
            return StubServer.ok(new JSONObject().put("status", "submitted").put("message", "Document submitted"));
        }));
    }

    private interface Answer {
        String get() throws JSONException;
    }

    private synchronized String answer(Answer answer) {
        try {
            return answer.get();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

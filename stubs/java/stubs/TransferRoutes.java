// Part of the stand-in server (stubs/): the holding-transfer routes, over stubs/transfer.json.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The broker's ARN list, the schemes held that have a code on the asked exchange (hasNSECode,
 * hasBSECode, else MFU) with that code as "schid", and the transfers sent, kept in memory.
 */
final class TransferRoutes {
    private final JSONObject data = new JSONObject(StubServer.read("transfer.json"));
    private final JSONArray transfers = new JSONArray();

    private TransferRoutes() throws JSONException {
    }

    static void register(StubServer server) {
        try {
            TransferRoutes routes = new TransferRoutes();
            server.route("/broker/transfer/exchange", routes::arns);
            server.route("/broker/transfer/schemes", routes::schemes);
            server.route("/transfer/schemes", routes::schemes);
            server.route("/transfer/submit", routes::submit);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String arns(HttpExchange exchange) {
        return StubServer.ok(result(data.optJSONArray("arns")));
    }

    private String schemes(HttpExchange exchange) {
        Map<String, String> query = StubServer.query(exchange);
        String code = query.containsKey("hasNSECode") ? "nseCode" : query.containsKey("hasBSECode") ? "bseCode" : "mfuCode";
        JSONArray found = new JSONArray();
        JSONArray schemes = data.optJSONArray("schemes");
        try {
            for (int i = 0; i < schemes.length(); i++) {
                JSONObject scheme = schemes.optJSONObject(i);
                if (scheme.has(code)) {
                    found.put(new JSONObject().put("schid", scheme.optString(code)).put("name", scheme.optString("name")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found.length() == 0 ? "{\"status\":1,\"message\":\"No holding found on this exchange\"}" : StubServer.ok(result(found));
    }

    private synchronized String submit(HttpExchange exchange) {
        JSONObject body = StubServer.json(exchange);
        if (body.optString("schemeCode").isEmpty() || body.optString("folioNumber").isEmpty()) {
            return StubServer.error(exchange, 400, "Scheme and folio are required");
        }
        try {
            String id = "TRF" + (1001 + transfers.length());
            transfers.put(body.put("transferId", id));
            return StubServer.ok(new JSONObject().put("transferId", id).put("authUrl", "https://"
                    + exchange.getRequestHeaders().getFirst("Host") + StubServer.BASE_PATH + "/transfer/auth?id=" + id));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject result(JSONArray rows) {
        try {
            return new JSONObject().put("data", rows);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

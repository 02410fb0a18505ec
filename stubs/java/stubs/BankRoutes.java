// Part of the stand-in server (stubs/): banks, IFSC codes and account types of stubs/banks.json, added banks, their proofs, the NSE bank-list file.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks IFSC codes up (a code not of the IFSC form is refused, an unknown one has no details),
 * keeps each added bank under a new appId, takes a proof file for a kept bank, and names and
 * serves the NSE bank-list file (a "bankCode,bankName" row per bank).
 */
final class BankRoutes {
    static final String NSE_FILE = "nse_banks.csv";
    private static final Pattern APP_ID = Pattern.compile("name=\"appid\"\r\n\r\n([^\r]*)");
    private final JSONObject data = new JSONObject(StubServer.read("banks.json"));
    private final JSONArray added = new JSONArray();

    private BankRoutes() throws JSONException {
    }

    static void register(StubServer server) {
        try {
            BankRoutes routes = new BankRoutes();
            server.route("/bank/accountTypes", exchange -> StubServer.ok(routes.data.opt("accountTypes")));
            server.route("/bank/list", exchange -> StubServer.ok(routes.data.opt("banks")));
            server.route("/bank/ifsc", routes::ifsc);
            server.route("/bank/add", routes::add);
            server.route("/bank/proof", routes::proof);
            server.route("/bank/nse/file", routes::nseFile);
            server.route("/bank/nse/download", routes::download);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String ifsc(HttpExchange exchange) {
        String code = StubServer.query(exchange).getOrDefault("ifsc", "").toUpperCase();
        if (!code.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return "{\"status\":1,\"message\":\"Invalid IFSC\"}";
        }
        JSONObject branch = data.optJSONObject("ifsc").optJSONObject(code);
        return StubServer.ok(branch == null ? new JSONObject() : branch);
    }

    private synchronized String add(HttpExchange exchange) {
        JSONObject bank = StubServer.json(exchange);
        if (bank.optString("accountNumber").isEmpty()) {
            return StubServer.error(exchange, 400, "Account number is required");
        }
        try {
            String appId = "BANK" + (added.length() + 1);
            added.put(bank.put("appId", appId));
            return StubServer.ok(new JSONObject().put("appId", appId).put("message", "Bank added"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String proof(HttpExchange exchange) {
        Matcher appId = APP_ID.matcher(StubServer.text(exchange));
        String id = appId.find() ? appId.group(1) : "";
        for (int i = 0; i < added.length(); i++) {
            if (added.optJSONObject(i).optString("appId").equals(id)) {
                try {
                    added.optJSONObject(i).put("proof", true);
                    return StubServer.ok(new JSONObject().put("message", "Proof uploaded"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return StubServer.error(exchange, 400, "Add the bank first");
    }

    private String nseFile(HttpExchange exchange) {
        try {
            return StubServer.ok(new JSONObject().put("filename", NSE_FILE));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String download(HttpExchange exchange) {
        if (!NSE_FILE.equals(StubServer.query(exchange).get("filename"))) {
            return StubServer.error(exchange, 404, "No such file");
        }
        StringBuilder file = new StringBuilder("bankCode,bankName\n");
        JSONArray banks = data.optJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            file.append(banks.optJSONObject(i).optString("bankCode")).append(',').append(banks.optJSONObject(i).optString("bankName")).append('\n');
        }
        return file.toString();
    }
}

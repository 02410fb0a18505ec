// Part of the stand-in server (stubs/): file uploads and the mandates recorded from them.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each multipart upload under a stored name it answers with; checks the signed GETs (the
 * URL's SHA-256 with the session); records the BSE uploaded mandate, the NSE created one and the
 * forms' mandates, whose pages it gives.
 */
final class MandateRoutes {
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final JSONArray mandates = new JSONArray();

    static void register(StubServer server) {
        MandateRoutes routes = new MandateRoutes();
        server.route("/files/upload", routes::upload);
        server.route("/mandates/bse/upload", routes::bseUpload);
        server.route("/mandates/nse/file", routes::nseFile);
        server.route("/mandates/nse/create", routes::nseCreate);
        server.route("/mandates", routes::list);
        server.route("/mandates/form", exchange -> routes.link(exchange, "form.pdf"));
        server.route("/mandates/nse/authenticate", exchange -> routes.link(exchange, "nse/authenticate/page"));
        server.route("/mandates/bse/register", exchange -> routes.register(exchange, "2", "startDate", "endDate", "mandateType"));
        server.route("/mandates/nse/register", exchange -> routes.register(exchange, "1", "mandateType"));
        server.route("/mandates/mfu/register", exchange -> routes.register(exchange, "3"));
        server.route("/mandates/bse/activate", routes::page);
        server.route("/mandates/nse/link", routes::page);
        server.route("/mandates/mfu/link", routes::page);
    }

    /** Records a form's mandate under a new code once the fields its platform needs are filled in. */
    private synchronized String register(HttpExchange exchange, String platform, String... required) {
        JSONObject body = StubServer.json(exchange);
        for (String field : required) {
            if (body.optString(field).isEmpty()) {
                return "{\"status\":1,\"message\":\"Fill in the " + field + "\"}";
            }
        }
        try {
            String code = "M" + platform + "-" + (mandates.length() + 1);
            record(body.put("mandateCode", code), platform, "REGISTERED");
            return StubServer.ok(new JSONObject().put("bseid", body.optString("bseid")).put("mandateCode", code));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address of a recorded mandate's page, else of a listed one; a BSE one marked "failActivationOnce" fails the first time. */
    private synchronized String page(HttpExchange exchange) {
        String code = StubServer.query(exchange).get("mandateCode");
        for (int i = 0; i < mandates.length(); i++) {
            JSONObject mandate = mandates.optJSONObject(i);
            if (mandate.optString("mandateCode").equals(code)) {
                if (mandate.optString("platform").equals("2") && mandate.optBoolean("failActivationOnce")) {
                    mandate.remove("failActivationOnce");
                    return "{\"status\":1,\"message\":\"Mandate status not updated yet\"}";
                }
                return ok("ResponseString", "https://" + exchange.getRequestHeaders().getFirst("Host")
                        + exchange.getRequestURI().getPath().replaceAll("/[a-z]+$", "/page?mandateCode=" + code));
            }
        }
        // A listed mandate (the list's activate button) that no form recorded.
        return link(exchange, "bse/activate/page");
    }

    private String upload(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(StubServer.bytes(exchange), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
                int start = part.indexOf("\r\n\r\n") + 4;
                String stored = "M" + (files.size() + 1) + "-" + fileName;
                files.put(stored, part.substring(start, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return ok("fileName", stored);
            }
        }
        return StubServer.error(exchange, 400, "No file");
    }

    private synchronized String bseUpload(HttpExchange exchange) {
        Map<String, String> query = StubServer.query(exchange);
        if (!signed(exchange)) {
            return StubServer.error(exchange, 400, "Bad signature");
        }
        if (!files.containsKey(query.get("fileName"))) {
            return "{\"status\":1,\"message\":\"No such file\"}";
        }
        record(new JSONObject(query), "2", "UPLOADED");
        return "{\"status\":0,\"message\":\"Mandate uploaded\"}";
    }

    private String nseFile(HttpExchange exchange) {
        String fileName = StubServer.query(exchange).get("fileName");
        if (!signed(exchange)) {
            return StubServer.error(exchange, 400, "Bad signature");
        }
        if (!files.containsKey(fileName)) {
            return "{\"status\":1,\"message\":\"No such file\"}";
        }
        return ok("fileName", fileName);
    }

    private synchronized String nseCreate(HttpExchange exchange) {
        JSONObject body = StubServer.json(exchange);
        if (!files.containsKey(body.optString("fileName"))) {
            return "{\"status\":1,\"message\":\"Upload the mandate first\"}";
        }
        record(body, "1", "CREATED");
        return "{\"status\":0,\"message\":\"Mandate created\"}";
    }

    private void record(JSONObject mandate, String platform, String status) {
        try {
            mandate.remove("signature");
            mandates.put(mandate.put("platform", platform).put("status", status));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String list(HttpExchange exchange) {
        try {
            return StubServer.ok(rows(StubServer.query(exchange).get("platform")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page (under /api/mandates/) that the listed mandate of the query's platform and code is handled on. */
    private String link(HttpExchange exchange, String page) {
        Map<String, String> query = StubServer.query(exchange);
        try {
            if (find(rows(query.get("platform")), key(query.get("platform")), query.get("mandateCode")) == null) {
                return "{\"status\":1,\"message\":\"No such mandate\"}";
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ok("ResponseString", "https://" + exchange.getRequestHeaders().getFirst("Host") + StubServer.BASE_PATH
                + "/mandates/" + page + "?mandateCode=" + query.get("mandateCode"));
    }

    /** The platform's mandates of stubs/mandates.json, each with the recorded one of its code laid over it, then the other recorded ones. */
    private synchronized JSONArray rows(String platform) throws JSONException {
        JSONArray listed = new JSONObject(StubServer.read("mandates.json")).optJSONArray(platform);
        JSONArray rows = listed == null ? new JSONArray() : listed;
        for (int i = 0; i < mandates.length(); i++) {
            JSONObject made = mandates.getJSONObject(i);
            if (made.optString("platform").equals(platform)) {
                JSONObject row = find(rows, key(platform), made.optString(key(platform)));
                if (row == null) {
                    rows.put(row = new JSONObject());
                }
                for (Iterator<String> keys = made.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    row.put(name, made.get(name));
                }
            }
        }
        return rows;
    }

    /** The row whose key field is the code (not empty), or null. */
    private static JSONObject find(JSONArray rows, String key, String code) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (!code.isEmpty() && code.equals(rows.getJSONObject(i).optString(key))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static String key(String platform) {
        return "1".equals(platform) ? "uniqueRefNo" : "uccMandateCode";
    }

    /** Whether the query's signature is the SHA-256 of the URL before it and the session cookie. */
    private static boolean signed(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        int at = query.lastIndexOf("&signature=");
        if (at < 0) {
            return false;
        }
        String url = "https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath()
                + "?" + query.substring(0, at) + exchange.getRequestHeaders().getFirst("Cookie");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(query.substring(at + 11));
        } catch (Exception e) {
            return false;
        }
    }

    private static String ok(String key, String value) {
        try {
            return StubServer.ok(new JSONObject().put(key, value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

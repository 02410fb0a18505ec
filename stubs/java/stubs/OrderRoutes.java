// Part of the stand-in server (stubs/): the order routes, over the orders of stubs/orders.json.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order lists per exchange and feed (NSE ones between fromDate and toDate, yyyy-MM-dd), the
 * payment of a BSE pending order (it becomes "started" with a payment reference; net banking also
 * gets a payment address), and its status: a started payment is confirmed ("success") when asked.
 */
final class OrderRoutes {
    private final JSONObject orders = new JSONObject(StubServer.read("orders.json"));

    private OrderRoutes() throws JSONException {
    }

    static void register(StubServer server) {
        try {
            OrderRoutes routes = new OrderRoutes();
            server.route("/orders/bse", routes::bseOrders);
            server.route("/orders/nse", routes::nseOrders);
            server.route("/orders/payment", routes::payment);
            server.route("/broker/orders/payment", routes::payment);
            server.route("/orders/status", routes::status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String bseOrders(HttpExchange exchange) {
        JSONArray feed = orders.optJSONObject("bse").optJSONArray(StubServer.query(exchange).get("filter"));
        return StubServer.ok(data(feed == null ? new JSONArray() : feed));
    }

    private synchronized String nseOrders(HttpExchange exchange) {
        Map<String, String> query = StubServer.query(exchange);
        boolean all = "all_orders".equals(query.get("type"));
        JSONArray feed = orders.optJSONObject("nse").optJSONArray(all ? "all_orders" : "pending");
        String from = query.getOrDefault("fromDate", "");
        String to = query.getOrDefault("toDate", "");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < feed.length(); i++) {
            JSONObject order = feed.optJSONObject(i);
            String day = all ? day(order.optString("entryDate")) : order.optString("createdAt").substring(0, 10);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                chosen.put(order);
            }
        }
        return StubServer.ok(data(chosen));
    }

    private static String day(String entryDate) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(in.parse(entryDate));
        } catch (Exception e) {
            return "";
        }
    }

    private synchronized String payment(HttpExchange exchange) {
        JSONObject body = StubServer.json(exchange);
        JSONObject order = pending(body.optString("orderid"));
        if (order == null) {
            return StubServer.error(exchange, 400, "No such order");
        }
        try {
            order.put("status", "started").put("paymentRefNo", "PAY" + order.optString("id"))
                    .put("paymentMode", body.optString("paymentMode"));
            JSONObject result = new JSONObject().put("status", "started").put("paymentRefNo", order.optString("paymentRefNo"));
            if (body.optString("paymentMode").equals("netbanking")) {
                result.put("paymentUrl", "https://" + exchange.getRequestHeaders().getFirst("Host")
                        + StubServer.BASE_PATH + "/orders/payment/page?orderid=" + order.optString("id"));
            }
            return StubServer.ok(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String status(HttpExchange exchange) {
        JSONObject order = pending(StubServer.json(exchange).optString("orderid"));
        if (order == null) {
            return StubServer.error(exchange, 400, "No such order");
        }
        try {
            if (order.optString("status").equals("started")) {
                order.put("status", "success").put("remark", "Payment received");
            }
            return StubServer.ok(new JSONObject().put("status", order.optString("status")).put("remark", order.optString("remark")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject pending(String id) {
        JSONArray feed = orders.optJSONObject("bse").optJSONArray("pending");
        for (int i = 0; i < feed.length(); i++) {
            if (feed.optJSONObject(i).optString("id").equals(id)) {
                return feed.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject data(JSONArray rows) {
        try {
            return new JSONObject().put("data", new JSONArray(rows.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

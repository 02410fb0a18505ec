package helper;

import android.content.Context;

import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** What every request shares: the session header it sends and the session it gets back. */
public final class ApiHelper {
    public static final String BROKER_INFO = "brokerInfo";

    private ApiHelper() {
    }

    /** The headers of each request: the stored session cookie. */
    public static Map<String, String> getHeaders(AppConfigStore store) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", store.getSession());
        return headers;
    }

    /** Keeps the session cookie that a reply sets, so later requests send it. */
    public static void handleNetworkResponse(AppConfigStore store, NetworkResponse response, Context context) {
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie != null) {
            store.put(AppConfigStore.SESSION, cookie.split(";")[0]);
        }
    }

    /** The signed-in broker's JSON from the session; an empty object when there is none. */
    public static JSONObject getBrokerInfo(AppConfigStore store) {
        return store.getJson(BROKER_INFO);
    }
}

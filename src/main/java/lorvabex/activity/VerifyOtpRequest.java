/*
 * Posts a verification body as JSON and parses the JSON reply. It adds the stored session headers
 * to the call and passes each reply through ApiHelper's network handling first.
 */
package lorvabex.activity;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import helper.ApiHelper;
import helper.AppConfigStore;

import org.json.JSONObject;

/** POST of the code screen's JSON body with the session headers; the reply's session is kept. */
public class VerifyOtpRequest extends JsonObjectRequest {
    private final AppConfigStore store;
    private final Context context;

    public VerifyOtpRequest(String url, JSONObject body, EmailVerificationActivity activity,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        store = AppConfigStore.getInstance(activity);
        // Only the application context is kept for the reply handling, not the activity itself.
        context = activity.getApplicationContext();
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(store);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Runs on Volley's worker thread for each reply that reaches parsing, before the body is
        // read as JSON.
        ApiHelper.handleNetworkResponse(store, response, context);
        return super.parseNetworkResponse(response);
    }
}

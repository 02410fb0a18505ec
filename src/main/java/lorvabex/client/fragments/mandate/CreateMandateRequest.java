/*
 * Sends a JSON POST on behalf of NseUploadMandateActivity and routes the network steps through
 * ApiHelper with that activity's session. Volley calls getHeaders, which asks ApiHelper for the
 * headers. Each raw response is passed to ApiHelper.handleNetworkResponse before the base class
 * parses it into a JSONObject for the listeners.
 */
package lorvabex.client.fragments.mandate;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * A POST JSON request whose headers come from the activity's session at send time.
 */
public final class CreateMandateRequest extends JsonObjectRequest {
    /**
     * Gives access to the session and application context, and is read on every call rather than
     * copied at construction.
     */
    public final NseUploadMandateActivity activity;

    @Override
    public final Map<String, String> getHeaders() {
        final AppConfigStore session = this.activity.session;
        this.activity.getApplicationContext();
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Runs before the base parse, so ApiHelper sees each response that reaches parsing, even
        // one whose body then fails to parse as JSON.
        ApiHelper.handleNetworkResponse(this.activity.session, response, this.activity.getApplicationContext());
        return super.parseNetworkResponse(response);
    }

    public CreateMandateRequest(String url, JSONObject requestBody, NseUploadMandateActivity activity, JsonSuccessListener successListener, JsonErrorListener errorListener) {
        super(Method.POST, url, requestBody, successListener, errorListener);
        this.activity = activity;
    }
}

package app.mandate;

import helper.ApiHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import jsonlisteners.MfuMandateJsonResponseListener;

import listeners.MfuMandateJsonErrorListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent as a POST and carrying a JSONObject body. The headers come from the
 * activity's session store, and every response is passed to ApiHelper before normal parsing.
 */
public final class MfuMandateJsonRequest extends JsonObjectRequest {

    public final MfuMandateFormActivity activity;

    public MfuMandateJsonRequest(String url, JSONObject body, MfuMandateFormActivity activity,
                                 MfuMandateJsonResponseListener listener, MfuMandateJsonErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(activity.configStore);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleNetworkResponse(activity.configStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

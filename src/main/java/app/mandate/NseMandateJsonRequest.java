package app.mandate;

import helper.ApiHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import listeners.NseMandateJsonErrorListener;

import nselisteners.NseMandateJsonResponseListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent as a POST and carrying a JSONObject body. The headers come from the
 * activity's session store, and every response is passed to ApiHelper before normal parsing.
 */
public final class NseMandateJsonRequest extends JsonObjectRequest {

    public final NseMandateFormActivity activity;

    public NseMandateJsonRequest(String url, JSONObject body, NseMandateFormActivity activity,
                                 NseMandateJsonResponseListener listener, NseMandateJsonErrorListener errorListener) {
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

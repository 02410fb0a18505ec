package app.mandate;

import android.content.Context;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import listeners.NseMandateJsonErrorListener;

import nselisteners.NseMandateJsonResponseListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent with method 1 and carrying a JSONObject body. The headers come from the
 * activity's session store, and every response is passed to ApiHelper before normal parsing.
 */
public final class NseMandateJsonRequest extends JsonObjectRequest {

    public final NseMandateFormActivity activity;

    public NseMandateJsonRequest(String url, JSONObject body, NseMandateFormActivity nseMandateFormActivity,
                                 NseMandateJsonResponseListener listener, NseMandateJsonErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = nseMandateFormActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        AppConfigStore session = activity.configStore;
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        AppConfigStore session = activity.configStore;
        Context applicationContext = activity.getApplicationContext();
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleNetworkResponse(session, networkResponse, applicationContext);
        return super.parseNetworkResponse(networkResponse);
    }
}

package app.mandate;

import android.content.Context;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import jsonlisteners.MfuMandateJsonResponseListener;

import listeners.MfuMandateJsonErrorListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent with method 1 and carrying a JSONObject body. The headers come from the
 * activity's session store, and every response is passed to ApiHelper before normal parsing.
 */
public final class MfuMandateJsonRequest extends JsonObjectRequest {

    public final MfuMandateFormActivity activity;

    public MfuMandateJsonRequest(String url, JSONObject body, MfuMandateFormActivity mfuMandateFormActivity,
                                 MfuMandateJsonResponseListener listener, MfuMandateJsonErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = mfuMandateFormActivity;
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

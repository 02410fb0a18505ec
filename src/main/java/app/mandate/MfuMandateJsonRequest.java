package app.mandate;

import android.content.Context;

import config.ApiHelper;
import config.AppConfigStore;

import i3.l_2;
import i3.q;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;

import j3.g_2;

import jsonlisteners.MfuMandateJsonResponseListener;

import listeners.MfuMandateJsonErrorListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent with method 1 and carrying a JSONObject body. The headers come from the
 * activity's session store, and every response is passed to ApiHelper before normal parsing.
 */
public final class MfuMandateJsonRequest extends g_2 {

    public final MfuMandateFormActivity activity;

    public MfuMandateJsonRequest(String url, JSONObject body, MfuMandateFormActivity mfuMandateFormActivity,
                                 MfuMandateJsonResponseListener listener, MfuMandateJsonErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = mfuMandateFormActivity;
    }

    @Override
    public final Map<String, String> r() {
        AppConfigStore session = activity.configStore;
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final q<JSONObject> x(l_2 networkResponse) {
        AppConfigStore session = activity.configStore;
        Context applicationContext = activity.getApplicationContext();
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleResponse(session, networkResponse, applicationContext);
        return super.x(networkResponse);
    }
}

/*
 * Sends a JSON body as a POST and returns the reply as a JSON object, with both ends tied to a
 * BseMandateFormActivity. getHeaders builds the request headers from the activity's
 * appConfigStore. parseNetworkResponse first hands the raw reply, that store and the application
 * context to ApiHelper.handleNetworkResponse, then lets JsonObjectRequest parse it. The activity's
 * appConfigStore must be non-null whenever Volley calls either method.
 */
package app.mandate;

import handlers.MandateFormErrorHandler;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.BseMandateFormActivity;

import java.util.Map;
import java.util.Objects;

import listeners.JsonResponseHandler;

import org.json.JSONObject;

public final class BseMandateRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final BseMandateFormActivity activity;

    public BseMandateRequest(String url, JSONObject body, BseMandateFormActivity activity,
                             JsonResponseHandler listener, MandateFormErrorHandler errorListener) {
        // The JSON body goes as a POST.
        super(Method.POST, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = activity.appConfigStore;
        // A null store throws NullPointerException here, before ApiHelper is called.
        Objects.requireNonNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        AppConfigStore appConfigStore = activity.appConfigStore;
        Objects.requireNonNull(appConfigStore);
        // Runs before the parent parse, so the store sees every reply first, even one whose body
        // is not valid JSON.
        ApiHelper.handleNetworkResponse(appConfigStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

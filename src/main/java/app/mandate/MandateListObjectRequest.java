/*
 * Sends a GET for a MandateListActivity to the URL held in a Kotlin ObjectRef, passing the text
 * reply to a ResponseCallback and failures to a MandateListErrorHandler. Headers come from the
 * activity's getAppConfigStore(). Each reply is passed with that store and the application context
 * to ApiHelper.handleNetworkResponse before StringRequest decodes it.
 */
package app.mandate;


import callbacks.ResponseCallback;

import handlers.MandateListErrorHandler;

import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

public final class MandateListObjectRequest extends com.android.volley.toolbox.StringRequest {
    public final MandateListActivity activity;

    public MandateListObjectRequest(kotlin.jvm.internal.Ref.ObjectRef url, MandateListActivity activity, ResponseCallback listener,
                                    MandateListErrorHandler errorListener) {
        // GET request built from the holder's element, sending failures to the list error
        // listener.
        super(Method.GET, (String) url.element, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The store is fetched from the activity on every call rather than held by the request.
        return ApiHelper.getHeaders(activity.getAppConfigStore());
    }

    @Override
    public com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        ApiHelper.handleNetworkResponse(activity.getAppConfigStore(), networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

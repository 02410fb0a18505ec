/*
 * Sends a GET for a MandateListActivity whose text reply goes to a MandateListResponseHandler and
 * whose failures go to a MandateListErrorHandler. Headers are built from the activity's
 * getAppConfigStore(). Each reply is handed with that store and the application context to
 * ApiHelper.handleNetworkResponse before StringRequest decodes it.
 */
package app.mandate;


import handlers.MandateListErrorHandler;
import handlers.MandateListResponseHandler;

import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

public final class MandateListRequest extends com.android.volley.toolbox.StringRequest {
    public final MandateListActivity activity;

    public MandateListRequest(kotlin.jvm.internal.Ref.ObjectRef url, MandateListActivity activity,
                              MandateListResponseHandler listener, MandateListErrorHandler errorListener) {
        // GET request; the URL comes from the holder's element.
        super(Method.GET, (String) url.element, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(activity.getAppConfigStore());
    }

    @Override
    public com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        // Runs before the parent decode, so the store sees the raw reply first.
        ApiHelper.handleNetworkResponse(activity.getAppConfigStore(), networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

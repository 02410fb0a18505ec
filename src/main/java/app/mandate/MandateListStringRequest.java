/*
 * Sends a GET for a MandateListActivity to the URL held in a Kotlin ObjectRef, giving the text
 * reply to a ResponseCallback and failures to an ErrorCallback. Headers are built from the
 * activity's getAppConfigStore() on each call. Each reply goes with that store and the application
 * context to ApiHelper.handleNetworkResponse before StringRequest decodes it.
 */
package app.mandate;

import android.annotation.SuppressLint;

import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

import callbacks.ResponseCallback;

import callbacks.ErrorCallback;

@SuppressLint({"SuspiciousIndentation"})
public final class MandateListStringRequest extends com.android.volley.toolbox.StringRequest {
    public final MandateListActivity activity;

    public MandateListStringRequest(kotlin.jvm.internal.Ref.ObjectRef url, MandateListActivity activity, ResponseCallback listener,
                                    ErrorCallback errorListener) {
        // GET request whose URL comes from the holder's element.
        super(Method.GET, (String) url.element, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(activity.getAppConfigStore());
    }

    @Override
    public com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        ApiHelper.handleNetworkResponse(activity.getAppConfigStore(), networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

/*
 * Sends a GET to the URL held in a Kotlin ObjectRef and hands the reply as text to a
 * MandateActivationListener; failures go to the ErrorCallback. Headers come from the
 * BseMandateFormActivity's appConfigStore. Every reply is passed with that store and the
 * application context to ApiHelper.handleNetworkResponse before StringRequest decodes it. The
 * store must be non-null when Volley calls either override.
 */
package app.mandate;

import callbacks.ErrorCallback;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.BseMandateFormActivity;

import java.util.Map;
import java.util.Objects;

public final class BseMandateStringRequest extends com.android.volley.toolbox.StringRequest {
    public final BseMandateFormActivity activity;

    public BseMandateStringRequest(kotlin.jvm.internal.Ref.ObjectRef url, BseMandateFormActivity activity,
                                   MandateActivationListener listener, ErrorCallback errorListener) {
        // A GET, with the URL read from the holder's element.
        super(Method.GET, (String) url.element, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = activity.appConfigStore;
        Objects.requireNonNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        AppConfigStore appConfigStore = activity.appConfigStore;
        Objects.requireNonNull(appConfigStore);
        ApiHelper.handleNetworkResponse(appConfigStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

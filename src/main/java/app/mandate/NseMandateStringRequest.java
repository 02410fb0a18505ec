package app.mandate;

import android.content.Context;

import kotlin.jvm.internal.Ref;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import com.android.volley.toolbox.StringRequest;

import nseerrorlisteners.NseMandateErrorListener;

import nselisteners.NseMandateResponseListener;

import java.util.Map;

/**
 * String request sent with method 0. The headers come from the activity's session store, and every
 * response passes through ApiHelper before normal parsing.
 */
public final class NseMandateStringRequest extends StringRequest {

    public final NseMandateFormActivity activity;

    public NseMandateStringRequest(Ref.ObjectRef urlRef, NseMandateFormActivity nseMandateFormActivity,
                                   NseMandateResponseListener listener, NseMandateErrorListener errorListener) {
        // The URL is read from the n field of urlRef and cast to String. A non-String value there
        // throws ClassCastException.
        super(0, (String) urlRef.element, listener, errorListener);
        this.activity = nseMandateFormActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        AppConfigStore session = activity.configStore;
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        AppConfigStore session = activity.configStore;
        Context applicationContext = activity.getApplicationContext();
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleNetworkResponse(session, networkResponse, applicationContext);
        return super.parseNetworkResponse(networkResponse);
    }
}

package app.mandate;

import kotlin.jvm.internal.Ref;

import helper.ApiHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import com.android.volley.toolbox.StringRequest;

import nseerrorlisteners.NseMandateErrorListener;

import nselisteners.NseMandateResponseListener;

import java.util.Map;

/**
 * String request sent as a GET. The headers come from the activity's session store, and every
 * response passes through ApiHelper before normal parsing.
 */
public final class NseMandateStringRequest extends StringRequest {

    public final NseMandateFormActivity activity;

    public NseMandateStringRequest(Ref.ObjectRef urlRef, NseMandateFormActivity activity,
                                   NseMandateResponseListener listener, NseMandateErrorListener errorListener) {
        // The URL is read from the element of urlRef and cast to String. A non-String value there
        // throws ClassCastException.
        super(Method.GET, (String) urlRef.element, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return ApiHelper.getHeaders(activity.configStore);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleNetworkResponse(activity.configStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

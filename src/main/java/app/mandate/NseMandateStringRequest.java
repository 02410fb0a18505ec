package app.mandate;

import android.content.Context;

import ee.r_2;

import config.ApiHelper;
import config.AppConfigStore;

import i3.l_2;
import i3.q;

import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import j3.k_2;

import nseerrorlisteners.NseMandateErrorListener;

import nselisteners.NseMandateResponseListener;

import java.util.Map;

/**
 * String request sent with method 0. The headers come from the activity's session store, and every
 * response passes through ApiHelper before normal parsing.
 */
public final class NseMandateStringRequest extends k_2 {

    public final NseMandateFormActivity activity;

    public NseMandateStringRequest(r_2 urlRef, NseMandateFormActivity nseMandateFormActivity,
                                   NseMandateResponseListener listener, NseMandateErrorListener errorListener) {
        // The URL is read from the n field of urlRef and cast to String. A non-String value there
        // throws ClassCastException.
        super(0, (String) urlRef.n, listener, errorListener);
        this.activity = nseMandateFormActivity;
    }

    @Override
    public final Map<String, String> r() {
        AppConfigStore session = activity.configStore;
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final q<String> x(l_2 networkResponse) {
        AppConfigStore session = activity.configStore;
        Context applicationContext = activity.getApplicationContext();
        // Runs before the parent parses the response, so the session sees every response,
        // including ones that later fail to parse.
        ApiHelper.handleResponse(session, networkResponse, applicationContext);
        return super.x(networkResponse);
    }
}

package app.mandate;

import android.content.Context;

import ee.r_2;

import config.ApiHelper;
import config.AppConfigStore;

import errorlisteners.MfuMandateErrorListener;

import i3.l_2;
import i3.q;

import lorvabex.client.fragments.mandate.MfuMandateFormActivity;

import j3.k_2;

import listeners.MfuMandateResponseListener;

import java.util.Map;

/**
 * String request sent with method 0. The headers come from the activity's session store, and every
 * response passes through ApiHelper before normal parsing.
 */
public final class MfuMandateStringRequest extends k_2 {

    public final MfuMandateFormActivity activity;

    public MfuMandateStringRequest(r_2 urlRef, MfuMandateFormActivity mfuMandateFormActivity,
                                   MfuMandateResponseListener listener, MfuMandateErrorListener errorListener) {
        // The URL is read from the n field of urlRef and cast to String. A non-String value there
        // throws ClassCastException.
        super(0, (String) urlRef.n, listener, errorListener);
        this.activity = mfuMandateFormActivity;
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

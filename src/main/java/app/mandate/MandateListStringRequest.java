package app.mandate;

import android.annotation.SuppressLint;
import android.content.Context;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

import listeners.ResponseHandler;

import responses.ErrorResponseHandler;

@SuppressLint({"SuspiciousIndentation"})
public final class MandateListStringRequest extends j3.k_2 {
    public final MandateListActivity activity;

    public MandateListStringRequest(ee.r_2 url, MandateListActivity mandateListActivity, ResponseHandler listener,
                                    ErrorResponseHandler errorListener) {
        // GET request whose URL comes from the holder's n field.
        super(0, (String) url.n, listener, errorListener);
        this.activity = mandateListActivity;
    }

    // The store from getAppConfigStore is passed on without a null check.
    @Override
    public Map<String, String> r() {
        return ApiHelper.buildHeaders(activity.getAppConfigStore());
    }

    // The shared handler sees every response before the string parse.
    @Override
    public i3.q<String> x(i3.l_2 networkResponse) {
        AppConfigStore configStore = activity.getAppConfigStore();
        Context applicationContext = activity.getApplicationContext();
        ApiHelper.handleNetworkResponse(configStore, networkResponse, applicationContext);
        return super.x(networkResponse);
    }
}

package app.mandate;

import android.content.Context;

import callbacks.ResponseCallback;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

public final class MandateListObjectRequest extends j3.k_2 {
    public final MandateListActivity activity;

    public MandateListObjectRequest(ee.r_2 url, MandateListActivity mandateListActivity, ResponseCallback listener,
                                    ListErrorListener errorListener) {
        // GET request built from the holder's n field, sending failures to the list error
        // listener.
        super(0, (String) url.n, listener, errorListener);
        this.activity = mandateListActivity;
    }

    /**
     * Headers are taken from the activity's store with no null check.
     */
    @Override
    public Map<String, String> r() {
        return ApiHelper.buildHeaders(activity.getAppConfigStore());
    }

    /**
     * The shared handler runs on every response before the parent's string parse.
     */
    @Override
    public i3.q<String> x(i3.l_2 networkResponse) {
        AppConfigStore configStore = activity.getAppConfigStore();
        Context applicationContext = activity.getApplicationContext();
        ApiHelper.handleNetworkResponse(configStore, networkResponse, applicationContext);
        return super.x(networkResponse);
    }
}

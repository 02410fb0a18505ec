package app.mandate;

import android.content.Context;

import handlers.MandateListErrorHandler;
import handlers.MandateListResponseHandler;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.Map;

public final class MandateListRequest extends j3.k_2 {
    public final MandateListActivity activity;

    public MandateListRequest(ee.r_2 url, MandateListActivity mandateListActivity,
                              MandateListResponseHandler listener, MandateListErrorHandler errorListener) {
        // GET request; the URL comes from the holder's n field.
        super(0, (String) url.n, listener, errorListener);
        this.activity = mandateListActivity;
    }

    /**
     * Unlike the BSE requests, there is no null check on the store here.
     */
    @Override
    public Map<String, String> r() {
        return ApiHelper.buildHeaders(activity.getAppConfigStore());
    }

    /**
     * The shared handler runs before the string parse.
     */
    @Override
    public i3.q<String> x(i3.l_2 networkResponse) {
        AppConfigStore configStore = activity.getAppConfigStore();
        Context applicationContext = activity.getApplicationContext();
        ApiHelper.handleNetworkResponse(configStore, networkResponse, applicationContext);
        return super.x(networkResponse);
    }
}

package lorvabex.client.fragments.mandate;

import android.content.Context;

import common.ApiHelper;
import common.AppConfigStore;

import ee.j_2;
import ee.r_2;

import errors.RequestErrorHandler;

import i3.l_2;
import i3.q;

import j3.k_2;

import java.util.Map;

import responses.RequestResponseHandler;

/**
 * Request for the mandate upload. It sends the session's auth headers and stores any cookies from
 * the response before the default parsing runs.
 */
public final class MandateUploadRequest extends k_2 {
    public final BseUploadMandateActivity activity;

    @Override
    public final Map<String, String> r() {
        AppConfigStore appConfigStore = activity.session;
        j_2.b(appConfigStore);
        return ApiHelper.getAuthHeaders(appConfigStore);
    }

    @Override
    public final q<String> x(l_2 networkResponse) {
        AppConfigStore appConfigStore = activity.session;
        // Throws if the session is null. onCreate sets it before any request can be built.
        j_2.b(appConfigStore);
        Context applicationContext = activity.getApplicationContext();
        ApiHelper.saveCookies(appConfigStore, networkResponse, applicationContext);
        return super.x(networkResponse);
    }

    public MandateUploadRequest(r_2 urlRef, BseUploadMandateActivity activity, RequestResponseHandler responseListener, RequestErrorHandler errorListener) {
        // The URL is read from the holder once, here, so changing it after construction has no
        // effect on this request.
        super(0, (String) urlRef.n, responseListener, errorListener);
        this.activity = activity;
    }
}

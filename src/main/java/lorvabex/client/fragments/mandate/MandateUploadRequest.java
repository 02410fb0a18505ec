/*
 * Sends the mandate upload as a Volley string GET. It takes its URL from the activity's holder and
 * its headers from the activity's session through ApiHelper. It also passes each response to
 * ApiHelper.handleNetworkResponse before the usual string parsing.
 */
package lorvabex.client.fragments.mandate;

import helper.ApiHelper;
import helper.AppConfigStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import errors.RequestErrorHandler;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import responses.RequestResponseHandler;

public final class MandateUploadRequest extends StringRequest {
    public final BseUploadMandateActivity activity;

    @Override
    public final Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = activity.session;
        Intrinsics.checkNotNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        AppConfigStore appConfigStore = activity.session;
        Intrinsics.checkNotNull(appConfigStore);
        // The session sees the raw response before super turns its body into a String.
        ApiHelper.handleNetworkResponse(appConfigStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }

    public MandateUploadRequest(Ref.ObjectRef urlRef, BseUploadMandateActivity activity, RequestResponseHandler responseListener, RequestErrorHandler errorListener) {
        // The URL is read from the holder once, here, so later changes to urlRef don't reach this
        // request.
        super(Method.GET, (String) urlRef.element, responseListener, errorListener);
        this.activity = activity;
    }
}

/*
 * Issues a GET for the activity and returns the response body as a String. Headers come from
 * ApiHelper with the activity's session each time Volley asks for them. Each raw response goes to
 * ApiHelper.handleNetworkResponse before the base class decodes it.
 */
package lorvabex.client.fragments.mandate;

import kotlin.jvm.internal.Ref.ObjectRef;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public final class MandateListRequest extends StringRequest {
    public final NseUploadMandateActivity activity;

    @Override
    public final Map<String, String> getHeaders() {
        final AppConfigStore session = this.activity.session;
        this.activity.getApplicationContext();
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        ApiHelper.handleNetworkResponse(this.activity.session, response, this.activity.getApplicationContext());
        return super.parseNetworkResponse(response);
    }

    public MandateListRequest(ObjectRef<String> requestUrl, NseUploadMandateActivity activity, StringSuccessListener successListener, StringErrorListener errorListener) {
        // Only the holder's current element is passed on, so a later change to requestUrl.element
        // does not reach this request.
        super(Method.GET, requestUrl.element, successListener, errorListener);
        this.activity = activity;
    }
}

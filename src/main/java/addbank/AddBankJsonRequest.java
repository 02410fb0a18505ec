/*
 * A Volley POST request with a JSON body whose headers and response handling come from the
 * activity's AppConfigStore. ApiHelper builds the headers each time Volley asks for them. Each raw
 * response goes to ApiHelper.handleNetworkResponse first, and only then does the standard JSON
 * parsing produce the JSONObject for the response listener.
 */
package addbank;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import helper.ApiHelper;
import helper.AppConfigStore;

import handlers.ErrorListener;

import lorvabex.client.bank.AddBankActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import listeners.ResponseListener;

import org.json.JSONObject;

public final class AddBankJsonRequest extends JsonObjectRequest {
    public final AddBankActivity activity;

    @Override
    public final Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = this.activity.appConfigStore;
        // The activity's appConfigStore must be set before the request is sent; a null store
        // throws here.
        Intrinsics.checkNotNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        AppConfigStore appConfigStore = this.activity.appConfigStore;
        Intrinsics.checkNotNull(appConfigStore);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Runs before parsing, so it sees each raw response, even one whose body then fails to
        // parse as JSON.
        ApiHelper.handleNetworkResponse(appConfigStore, response, applicationContext);
        return super.parseNetworkResponse(response);
    }

    public AddBankJsonRequest(Ref.ObjectRef requestUrl, JSONObject body, AddBankActivity addBankActivity, ResponseListener responseListener, ErrorListener errorListener) {
        // The URL is read from the ref once, at construction, and later changes to it are not
        // seen.
        super(Method.POST, (String) requestUrl.element, body, responseListener, errorListener);
        // Only the activity is kept; the URL, body and listeners are handed to the base request at
        // once.
        this.activity = addBankActivity;
    }
}

/*
 * Decodes the upload reply's bytes as UTF-8 JSON and passes them to a new ResponseListener, so the
 * upload shares the add-bank reply's dialog and appId handling.
 */
package listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import core.LoaderUtils;
import lorvabex.client.bank.AddBankActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The bank proof upload's reply, told as the add-bank reply is. */
public final class NetworkResponseListener implements Response.Listener<NetworkResponse> {
    public final AddBankActivity activity;

    public NetworkResponseListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        try {
            // When the body is not JSON, only the loader hides; no dialog or message appears.
            new ResponseListener(activity).onResponse(new JSONObject(new String(response.data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            LoaderUtils.hide();
        }
    }
}

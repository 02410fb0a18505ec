/*
 * Hides the loader and treats the reply as done only when status is 0 and a "result" object is
 * present. Only then can appId change; otherwise the earlier value stays.
 */
package listeners;

import com.android.volley.Response;

import core.LoaderUtils;
import lorvabex.R;
import lorvabex.client.bank.AddBankActivity;

import org.json.JSONObject;

/** The add-bank reply: keeps the new bank's appId and tells the outcome in a dialog. */
public final class ResponseListener implements Response.Listener<JSONObject> {
    public final AddBankActivity activity;

    public ResponseListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        LoaderUtils.hide();
        JSONObject result = response.optJSONObject("result");
        // For example, {"status":0} with no result counts as failed, and the dialog shows the
        // top-level message.
        boolean done = response.optInt("status") == 0 && result != null;
        if (done && result.has("appId")) {
            activity.appId = result.optString("appId");
        }
        // The "message" tag is not the session-expired tag, so OK only closes the dialog.
        activity.appApplication.showAlertDialog(activity, activity.getString(done ? R.string.txt_success : R.string.txt_failed),
                done ? result.optString("message") : response.optString("message"), "message");
    }
}

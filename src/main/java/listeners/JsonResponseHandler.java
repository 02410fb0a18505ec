package listeners;

import com.android.volley.Response;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.BseMandateFormActivity;

import org.json.JSONObject;

/** The BSE form's POST reply: the dialog hides; the mandate made goes on to activation, else the message shows. */
public final class JsonResponseHandler implements Response.Listener<JSONObject> {
    public final BseMandateFormActivity activity;

    public JsonResponseHandler(BseMandateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog hides on every reply, whether it succeeded or not.
        activity.dialog.hide();
        // optInt reads a missing status as 0, so a reply without a status is taken as success.
        if (response.optInt("status") == 0) {
            JSONObject result = response.optJSONObject("result");
            // A missing bseid or mandateCode is passed on as "".
            activity.activate(result.optString("bseid"), result.optString("mandateCode"));
        } else {
            ApiHelper.showSnackbar(activity.binding.getRoot(), response.optString("message"), activity);
        }
    }
}

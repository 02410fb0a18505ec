/*
 * Handles the string reply of the mandate form's request. It hides the loader and parses the reply
 * as JSON. On status 0 it opens WebActivity with result.ResponseString as the page address.
 * Otherwise it shows the reply's message in a snackbar. A reply that is not JSON, or a status-0
 * reply without result.ResponseString, shows the generic error text instead.
 */
package nselisteners;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.R;
import lorvabex.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The NSE (and MFU) form's GET reply: the mandate's authentication page opens, else the message shows. */
public class NseMandateResponseListener implements Response.Listener<String> {
    public final Activity activity;

    public NseMandateResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoaderUtils.hide();
        // Default message, kept when parsing throws before a message is read.
        String message = activity.getString(R.string.txt_something_went_wrong);
        try {
            JSONObject reply = new JSONObject(response);
            // optInt gives 0 when status is absent or not a number, so a reply without a status
            // also takes this branch.
            if (reply.optInt("status") == 0) {
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("isShowLoader", true)
                        .putExtra("title", activity.getString(R.string.txt_mandate_authentication))
                        .putExtra("url", reply.getJSONObject("result").getString("ResponseString")));
                return;
            }
            message = reply.optString("message");
        } catch (JSONException ignored) {
        }
        ApiHelper.showSnackbar(activity.findViewById(android.R.id.content), message, activity);
    }
}

/*
 * Handles the server's JSON answer to creating a mandate on the NSE upload screen, using that
 * activity's session and binding. The progress dialog closes and the upload flag clears before the
 * status is read, so both happen whichever way the reply goes.
 */
package lorvabex.client.fragments.mandate;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;

import helper.ApiHelper;

import org.json.JSONObject;

/** The create-mandate reply: status 0 shows its message and closes the screen with OK; else the message shows. */
public final class JsonSuccessListener implements Response.Listener<JSONObject> {
    public final NseUploadMandateActivity activity;
    public final int id;
    public final Dialog dialog;

    public JsonSuccessListener(NseUploadMandateActivity activity, int id, Dialog dialog) {
        this.activity = activity;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject reply) {
        dialog.dismiss();
        activity.session.setUploadInProgress(false);
        // optInt falls back to 1, so a reply with no status, or a non-numeric one, takes the
        // message branch.
        if (reply.optInt("status", 1) == 0) {
            Toast.makeText(activity, reply.optString("message"), Toast.LENGTH_LONG).show();
            activity.setResult(NseUploadMandateActivity.RESULT_OK);
            activity.finish();
        } else {
            ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
        }
    }
}

/*
 * Volley string listener for the mandate upload. It dismisses the progress dialog first, whatever
 * the reply. A reply that fails to parse becomes an empty object, so it takes the snackbar branch
 * with an empty message.
 */
package responses;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

import org.json.JSONObject;

/** The upload-mandate reply: on status 0 its message shows and the screen closes with OK; else the message shows. */
public final class RequestResponseHandler implements Response.Listener<String> {
    public final BseUploadMandateActivity activity;
    public final int id;
    public final Dialog dialog;

    public RequestResponseHandler(BseUploadMandateActivity activity, int id, Dialog dialog) {
        this.activity = activity;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        JSONObject reply;
        try {
            reply = new JSONObject(response);
        } catch (Exception e) {
            reply = new JSONObject();
        }
        // The default of 1 counts a reply without status as failure, unlike optInt's usual default
        // of 0.
        if (reply.optInt("status", 1) == 0) {
            Toast.makeText(activity, reply.optString("message"), Toast.LENGTH_LONG).show();
            // Sets RESULT_OK before finishing, so the caller's onActivityResult can tell the
            // upload succeeded.
            activity.setResult(BseUploadMandateActivity.RESULT_OK);
            activity.finish();
        } else {
            ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
        }
    }
}

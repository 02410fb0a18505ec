/*
 * Handles the text reply of the mandate file check on the NSE upload screen. The progress dialog
 * closes first, then the text is parsed as JSON. On success the returned file name goes into the
 * viewer's text and the viewer is made visible.
 */
package lorvabex.client.fragments.mandate;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;

import helper.ApiHelper;
import lorvabex.R;

import org.json.JSONObject;

/** The mandate file check: a known file shows in the viewer, ready to submit; else the message shows. */
public final class StringSuccessListener implements Response.Listener<String> {
    public final NseUploadMandateActivity activity;
    public final int id;
    public final Dialog dialog;

    public StringSuccessListener(NseUploadMandateActivity activity, int id, Dialog dialog) {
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
            // Text that is not JSON becomes an empty object, so it falls to the message branch
            // with an empty message instead of throwing.
            reply = new JSONObject();
        }
        JSONObject result = reply.optJSONObject("result");
        // Success needs both status 0 and a result object; status defaults to 1 when absent.
        if (reply.optInt("status", 1) == 0 && result != null) {
            activity.binding.viewerLayout.setText(activity.getString(R.string.txt_file_ready, result.optString("fileName")));
            activity.binding.viewerLayout.setVisibility(View.VISIBLE);
        } else {
            ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
        }
    }
}

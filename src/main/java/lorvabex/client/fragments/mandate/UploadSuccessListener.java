/*
 * Handles the raw network reply of the NSE image upload. It closes the activity's progress dialog
 * and decodes the body as UTF-8 JSON. On status 0 with a result, it stores the returned file name
 * on the activity and starts the file check.
 */
package lorvabex.client.fragments.mandate;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import helper.ApiHelper;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** The NSE image upload's reply: the stored file name is kept and verified, else the message shows. */
public final class UploadSuccessListener implements Response.Listener<NetworkResponse> {
    public final int id;
    public final NseUploadMandateActivity activity;

    public UploadSuccessListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        activity.progressHelper.getDialog().dismiss();
        JSONObject reply;
        try {
            reply = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply = new JSONObject();
        }
        JSONObject result = reply.optJSONObject("result");
        if (reply.optInt("status", 1) == 0 && result != null) {
            // fileName is set before verifyMandateFile, so the Submit button, which passes
            // activity.fileName to createMandate, uses this upload's name.
            activity.fileName = result.optString("fileName");
            activity.verifyMandateFile(activity.fileName);
        } else {
            ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
        }
    }
}

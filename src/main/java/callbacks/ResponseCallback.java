package callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A mandate file upload's reply: the stored file name goes on to uploadMandate, else the message shows. */
public final class ResponseCallback implements Response.Listener<NetworkResponse> {
    public final BseUploadMandateActivity activity;

    public ResponseCallback(BseUploadMandateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        LoaderUtils.hide();
        try {
            JSONObject reply = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            if (reply.optInt("status") == 0) {
                activity.uploadMandate(reply.getJSONObject("result").getString("fileName"));
            } else {
                ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
            }
        } catch (Exception e) {
            ApiHelper.showSnackbar(activity.binding.getRoot(), activity.getString(lorvabex.R.string.txt_something_went_wrong), activity);
        }
    }
}

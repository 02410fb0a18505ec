package jsonlisteners;

import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.MfuMandateFormActivity;

import org.json.JSONObject;

/** The MFU form's POST reply: the page of the mandate made is asked for, else the message shows. */
public final class MfuMandateJsonResponseListener implements Response.Listener<JSONObject> {
    public final MfuMandateFormActivity activity;

    public MfuMandateJsonResponseListener(MfuMandateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 0) {
            activity.requestLink(response.optJSONObject("result").optString("mandateCode"));
        } else {
            LoaderUtils.hide();
            ApiHelper.showSnackbar(activity.findViewById(android.R.id.content), response.optString("message"), activity);
        }
    }
}

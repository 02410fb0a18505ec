package nselisteners;

import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import org.json.JSONObject;

/** The NSE form's POST reply: the page of the mandate made is asked for, else the message shows. */
public final class NseMandateJsonResponseListener implements Response.Listener<JSONObject> {
    public final NseMandateFormActivity activity;

    public NseMandateJsonResponseListener(NseMandateFormActivity activity) {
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

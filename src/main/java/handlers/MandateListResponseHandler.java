/*
 * Parses the mandate list reply as JSON text. A nonzero status shows the server's message. Status
 * 0 copies the "result" array into a list, hands it to the adapter and toggles the no-data text.
 * Malformed JSON, or a missing "result", shows the general error message.
 */
package handlers;

import android.view.View;

import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.R;
import lorvabex.client.fragments.mandate.MandateListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The mandate list's reply: its mandates fill the list (none: the no-data text); a failure shows its message. */
public final class MandateListResponseHandler implements Response.Listener<String> {
    public final MandateListActivity activity;

    public MandateListResponseHandler(MandateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The loader is hidden before parsing so that it closes on every outcome, including a
        // JSONException.
        LoaderUtils.hide();
        try {
            JSONObject reply = new JSONObject(response);
            // optInt gives 0 when "status" is absent or not a number, so such a reply counts as
            // success and must then carry "result".
            if (reply.optInt("status") != 0) {
                ApiHelper.showSnackbar(null, reply.optString("message"), activity);
                return;
            }
            // getJSONArray throws when "result" is missing or not an array, and the catch shows
            // the general message.
            JSONArray result = reply.getJSONArray("result");
            ArrayList<JSONObject> mandates = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                mandates.add(result.getJSONObject(i));
            }
            activity.adapter.updateMandates("", mandates);
            // An empty array gives the adapter an empty list and makes tvNoData VISIBLE, while
            // three mandates hide it.
            activity.findViewById(R.id.tvNoData).setVisibility(mandates.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            ApiHelper.showSnackbar(null, activity.getString(R.string.txt_something_went_wrong), activity);
        }
    }
}

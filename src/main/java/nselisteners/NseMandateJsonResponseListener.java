/*
 * Handles the JSON reply of the mandate form's POST. On status 0 it hands the new mandate code to
 * a link-fetching consumer; otherwise it shows the reply's message over the activity content.
 */
package nselisteners;

import android.app.Activity;

import com.android.volley.Response;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import java.util.function.Consumer;

import org.json.JSONObject;

/** The NSE (and MFU) form's POST reply: the page of the mandate made is asked for, else the message shows. */
public class NseMandateJsonResponseListener implements Response.Listener<JSONObject> {
    public final Activity activity;
    /**
     * The public constructor binds this to NseMandateFormActivity.requestLink; the protected one
     * lets a subclass pass another activity and consumer.
     */
    private final Consumer<String> requestLink;

    public NseMandateJsonResponseListener(NseMandateFormActivity activity) {
        this(activity, activity::requestLink);
    }

    protected NseMandateJsonResponseListener(Activity activity, Consumer<String> requestLink) {
        this.activity = activity;
        this.requestLink = requestLink;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 0) {
            requestLink.accept(response.optJSONObject("result").optString("mandateCode"));
        } else {
            // The loader is hidden only here; on success it stays up while the link request runs.
            LoaderUtils.hide();
            ApiHelper.showSnackbar(activity.findViewById(android.R.id.content), response.optString("message"), activity);
        }
    }
}

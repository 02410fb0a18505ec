/*
 * On a tap it shows the shared loader and queues a string request for the mandate's form URL. The
 * request carries a response callback titled with txt_mandate_form and a plain error callback.
 */
package grievance;

import android.view.View;

import app.mandate.MandateListAdapter;
import app.mandate.MandateListStringRequest;
import callbacks.ErrorCallback;
import callbacks.ResponseCallback;
import com.android.volley.toolbox.Volley;
import common.ApiUrls;
import core.LoaderUtils;
import lorvabex.R;
import lorvabex.client.fragments.mandate.MandateListActivity;

import org.json.JSONObject;

/** A mandate row's secondary button: asks for the mandate's form to print and sign, and opens it. */
public final class GrievanceLinkClickListener implements View.OnClickListener {
    public final MandateListAdapter adapter;
    public final JSONObject mandate;

    public GrievanceLinkClickListener(MandateListAdapter adapter, int id, JSONObject mandate) {
        this.adapter = adapter;
        this.mandate = mandate;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be a MandateListActivity, or this cast throws.
        MandateListActivity activity = (MandateListActivity) adapter.context;
        LoaderUtils.show(activity);
        // A new request queue is made on each tap; the URL comes from the activity's url helper,
        // given the form path and this row's mandate.
        Volley.newRequestQueue(activity).add(new MandateListStringRequest(activity.url(ApiUrls.MANDATE_FORM, mandate), activity,
                new ResponseCallback(activity, activity.getString(R.string.txt_mandate_form)), new ErrorCallback(activity)));
    }
}

/*
 * On a tap, picks the NSE authentication path or the BSE activation path from the session's
 * platform type and shows the loader. It then queues a MandateListObjectRequest for this mandate,
 * built from the list activity's URL. The reply goes to a ResponseCallback titled with the
 * authenticate text, and a failure goes to MandateListErrorHandler.
 */
package legal;

import android.view.View;

import app.mandate.MandateListAdapter;
import app.mandate.MandateListObjectRequest;
import callbacks.ResponseCallback;
import com.android.volley.toolbox.Volley;
import common.ApiUrls;
import config.ConfigJsonUtil;
import core.LoaderUtils;
import handlers.MandateListErrorHandler;
import lorvabex.R;
import lorvabex.client.fragments.mandate.MandateListActivity;

import org.json.JSONObject;

/** A mandate row's extra button (e-mandates): asks for the NSE authentication or BSE activation page, and opens it. */
public final class LegalLinkClickListener implements View.OnClickListener {
    public final MandateListAdapter adapter;
    public final JSONObject mandate;

    public LegalLinkClickListener(MandateListAdapter adapter, JSONObject mandate, int id) {
        this.adapter = adapter;
        this.mandate = mandate;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be the MandateListActivity itself; any other context fails
        // this cast with a ClassCastException.
        MandateListActivity activity = (MandateListActivity) adapter.context;
        // Platform type "1" selects NSE authentication. Any other value, including an empty one,
        // selects BSE activation.
        String path = "1".equals(ConfigJsonUtil.getPlatformType(adapter.session)) ? ApiUrls.NSE_MANDATE_AUTH : ApiUrls.ACTIVATE_MANDATES_BSE;
        LoaderUtils.show(activity);
        // A new Volley request queue is created on every tap.
        Volley.newRequestQueue(activity).add(new MandateListObjectRequest(activity.url(path, mandate), activity,
                new ResponseCallback(activity, activity.getString(R.string.txt_authenticate)), new MandateListErrorHandler(activity)));
    }
}

/*
 * Click handler that picks the upload screen by the session's platform type and starts it from the
 * adapter's context. It passes the mandate JSON as the result string extra, an empty appid, and
 * onscreen set to "false".
 */
package policy;

import android.content.Intent;
import android.view.View;

import app.mandate.MandateListAdapter;
import config.ConfigJsonUtil;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

import org.json.JSONObject;

/** A mandate row's primary button: the platform's upload screen for the signed mandate, its picker open. */
public final class PolicyLinkClickListener implements View.OnClickListener {
    public final MandateListAdapter adapter;
    public final JSONObject mandate;

    public PolicyLinkClickListener(MandateListAdapter adapter, int id, JSONObject mandate) {
        this.adapter = adapter;
        this.mandate = mandate;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" picks the NSE screen. Any other value, including null, picks
        // BSE.
        boolean nse = "1".equals(ConfigJsonUtil.getPlatformType(adapter.session));
        adapter.context.startActivity(new Intent(adapter.context, nse ? NseUploadMandateActivity.class : BseUploadMandateActivity.class)
                .putExtra("result", mandate.toString()).putExtra("appid", "").putExtra("onscreen", "false"));
    }
}

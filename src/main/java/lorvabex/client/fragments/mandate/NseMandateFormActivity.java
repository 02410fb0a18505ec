/*
 * Takes the client record as JSON from the launching intent, lets the user pick a mandate type in
 * a radio group and, on Submit, posts the record plus that type to the NSE mandate path. When that
 * POST's reply has status 0, NseMandateJsonResponseListener passes the new mandate's code to
 * requestLink, which fetches that mandate's page by GET. Both requests use NseMandateRetryPolicy
 * and a fresh Volley queue.
 */
package lorvabex.client.fragments.mandate;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import app.mandate.NseMandateJsonRequest;
import app.mandate.NseMandateRetryPolicy;
import app.mandate.NseMandateStringRequest;
import app.mandate.RadioCheckListener;
import common.ApiUrls;
import core.LoaderUtils;
import nseerrorlisteners.NseMandateErrorListener;
import helper.AppConfigStore;
import kotlin.jvm.internal.Ref;
import listeners.NseMandateJsonErrorListener;
import nselisteners.NseMandateJsonResponseListener;
import nselisteners.NseMandateResponseListener;
import lorvabex.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The NSE mandate form: Aadhaar, debit card or net banking, sent with the "result" extra's record. */
public class NseMandateFormActivity extends AppCompatActivity {
    public AppConfigStore configStore;
    public JSONObject record;
    /**
     * Starts empty and nothing in this class assigns it, so a submit before it is set sends
     * mandateType as an empty string.
     */
    public String mandateType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nse_mandate_form);
        configStore = AppConfigStore.getInstance(this);
        try {
            // A malformed extra is rethrown as IllegalArgumentException, so the form cannot open
            // without a parseable record.
            record = new JSONObject(getIntent().getStringExtra("result"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        ((RadioGroup) findViewById(R.id.rgMandateType)).setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        findViewById(R.id.btnSubmit).setOnClickListener(view -> submit());
    }

    public void submit() {
        LoaderUtils.show(this);
        try {
            // The type goes onto a copy, so repeated submits never change record, and any
            // mandateType already in it is overwritten only in the body.
            JSONObject body = new JSONObject(record.toString()).put("mandateType", mandateType);
            NseMandateJsonRequest request = new NseMandateJsonRequest(url(ApiUrls.NSE_MANDATE), body, this,
                    new NseMandateJsonResponseListener(this), new NseMandateJsonErrorListener(this));
            request.setRetryPolicy(new NseMandateRetryPolicy());
            Volley.newRequestQueue(this).add(request);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void requestLink(String mandateCode) {
        Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
        // mandateCode= follows the link path directly, so that path must end with its own query
        // separator.
        url.element = url(ApiUrls.NSE_MANDATE_LINK) + "mandateCode=" + mandateCode;
        NseMandateStringRequest request = new NseMandateStringRequest(url, this,
                new NseMandateResponseListener(this), new NseMandateErrorListener(this));
        request.setRetryPolicy(new NseMandateRetryPolicy());
        Volley.newRequestQueue(this).add(request);
    }

    private String url(String path) {
        return "https://" + configStore.getDomainName() + configStore.getBasePath() + path;
    }
}

/*
 * Takes a mandate or client record as JSON from the launching intent and, on Submit, posts it to
 * the MFU mandate path with the loader shown. The POST and the follow-up link GET each get a fresh
 * Volley queue and their own retry policy class. requestLink is public so code outside this
 * activity can fetch the link page for a mandate code. Both calls share url(), which prefixes the
 * stored domain and base path.
 */
package lorvabex.client.fragments.mandate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import app.mandate.MfuMandateJsonRequest;
import app.mandate.MfuMandateBackupRetryPolicy;
import app.mandate.MfuMandateRetryPolicy;
import app.mandate.MfuMandateStringRequest;
import common.ApiUrls;
import core.LoaderUtils;
import errorlisteners.MfuMandateErrorListener;
import helper.AppConfigStore;
import kotlin.jvm.internal.Ref;
import listeners.MfuMandateJsonErrorListener;
import jsonlisteners.MfuMandateJsonResponseListener;
import listeners.MfuMandateResponseListener;
import lorvabex.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The MFU mandate form: sends the "result" extra's mandate or client. */
public class MfuMandateFormActivity extends AppCompatActivity {
    public AppConfigStore configStore;
    public JSONObject record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfu_mandate_form);
        configStore = AppConfigStore.getInstance(this);
        try {
            // A malformed extra is rethrown as IllegalArgumentException, so the screen cannot open
            // without a parseable record.
            record = new JSONObject(getIntent().getStringExtra("result"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        findViewById(R.id.btnSubmit).setOnClickListener(view -> submit());
    }

    public void submit() {
        LoaderUtils.show(this);
        try {
            // The record is copied through its text form, so the request gets its own object and
            // record stays as it was for the next submit.
            JSONObject body = new JSONObject(record.toString());
            MfuMandateJsonRequest request = new MfuMandateJsonRequest(url(ApiUrls.MFU_MANDATE), body, this,
                    new MfuMandateJsonResponseListener(this), new MfuMandateJsonErrorListener(this));
            request.setRetryPolicy(new MfuMandateRetryPolicy());
            Volley.newRequestQueue(this).add(request);
        } catch (JSONException e) {
            // Re-parsing record's own toString output is not expected to fail, so a JSONException
            // here counts as a broken state.
            throw new IllegalStateException(e);
        }
    }

    public void requestLink(String mandateCode) {
        Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
        // mandateCode= is appended right after the link path, so that path must already end where
        // a query parameter can begin.
        url.element = url(ApiUrls.MFU_MANDATE_LINK) + "mandateCode=" + mandateCode;
        MfuMandateStringRequest request = new MfuMandateStringRequest(url, this,
                new MfuMandateResponseListener(this), new MfuMandateErrorListener(this));
        request.setRetryPolicy(new MfuMandateBackupRetryPolicy());
        Volley.newRequestQueue(this).add(request);
    }

    private String url(String path) {
        return "https://" + configStore.getDomainName() + configStore.getBasePath() + path;
    }
}

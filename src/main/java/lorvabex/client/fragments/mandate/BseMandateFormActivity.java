/*
 * Collects a BSE mandate's dates and type, then posts them merged into the record passed as the
 * "result" extra. The date and radio listeners get this activity, and submit reads the public
 * fields startDate, endDate and mandateType. activate asks for an activation page.
 * refreshMandateStatus repeats that call and opens WebActivity when the finished request leaves
 * isActivationPending set. apiLog collects the calls passed to logApiCall.
 */
package lorvabex.client.fragments.mandate;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import app.mandate.BseMandateRequest;
import app.mandate.BseMandateStringRequest;
import app.mandate.DateChangeListener;
import app.mandate.DialogDismissListener;
import app.mandate.EmptyResponseHandler;
import app.mandate.MandateActivationListener;
import app.mandate.PointFConverter;
import app.mandate.RadioCheckListener;
import callbacks.ErrorCallback;
import common.ApiUrls;
import core.LoaderUtils;
import databinding.ActivityBseMandateFormBinding;
import datepicker.DateSelectDialog;
import handlers.MandateFormErrorHandler;
import helper.AppConfigStore;
import kotlin.jvm.internal.Ref;
import listeners.JsonResponseHandler;
import lorvabex.R;
import lorvabex.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The BSE mandate form: dates and NACH or physical, sent with the "result" extra's mandate or client. */
public class BseMandateFormActivity extends AppCompatActivity {
    public AppConfigStore appConfigStore;
    public ActivityBseMandateFormBinding binding;
    public JSONObject record;
    public AlertDialog dialog;
    /**
     * All three start empty, and submit sends whatever they hold, empty ones included.
     */
    public String startDate = "";
    public String endDate = "";
    public String mandateType = "";
    /**
     * Starts empty; refreshMandateStatus opens it as is.
     */
    public String activationUrl = "";
    public boolean isRetried;
    public boolean isActivationPending;
    public final List<String[]> apiLog = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bse_mandate_form);
        appConfigStore = AppConfigStore.getInstance(this);
        try {
            // An extra that isn't a JSON object stops creation with IllegalArgumentException.
            record = new JSONObject(getIntent().getStringExtra("result"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The start and end views differ only in the listener's last argument, true and false.
        binding.tvStartDate.setOnClickListener(view -> new DateSelectDialog(this, new DateChangeListener(0, this, true)).show());
        binding.tvEndDate.setOnClickListener(view -> new DateSelectDialog(this, new DateChangeListener(0, this, false)).show());
        binding.rgMandateType.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        binding.btnSubmit.setOnClickListener(view -> submit());
    }

    public void submit() {
        // The wait dialog can't be cancelled, and the error handler receives it through
        // DialogDismissListener.
        dialog = new AlertDialog.Builder(this).setMessage(R.string.txt_please_wait).setCancelable(false).show();
        try {
            // The record is copied through its text, so the added keys never land in record and a
            // second submit starts from the same base.
            JSONObject body = new JSONObject(record.toString()).put("startDate", startDate).put("endDate", endDate)
                    .put("mandateType", mandateType);
            BseMandateRequest request = new BseMandateRequest(url(ApiUrls.BSE_MANDATE), body, this, new JsonResponseHandler(this),
                    new MandateFormErrorHandler(this, new DialogDismissListener(dialog, 0)));
            request.setRetryPolicy(new EmptyResponseHandler());
            Volley.newRequestQueue(this).add(request);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks for the mandate's activation page; MandateActivationListener answers. */
    public RequestQueue activate(String bseid, String mandateCode) {
        LoaderUtils.show(this);
        Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
        // bseid and mandateCode are appended unencoded after the path.
        url.element = url(ApiUrls.ACTIVATE_MANDATES_BSE) + "bseid=" + bseid + "&mandateCode=" + mandateCode;
        BseMandateStringRequest request = new BseMandateStringRequest(url, this,
                new MandateActivationListener(this, url, bseid, mandateCode, true), new ErrorCallback(this));
        request.setRetryPolicy(PointFConverter.INSTANCE);
        // A fresh queue per call is returned so the caller can watch this one request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        return queue;
    }

    /** The one refresh after a failed activation: once it succeeds, the page opens. */
    public void refreshMandateStatus(String bseid, String mandateCode) {
        // The finished listener runs after success, error or cancel alike. It opens the page only
        // when isActivationPending is true by then.
        activate(bseid, mandateCode).addRequestFinishedListener(request -> {
            if (isActivationPending) {
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "Mandate Activation")
                        .putExtra("url", activationUrl).putExtra("isShowLoader", true));
            }
        });
    }

    /** Keeps one call's URL, request, reply, time and API. */
    public void logApiCall(String url, String request, String response, String time, String api) {
        // Entries keep the argument order URL, request, reply, time, API, and the list only grows.
        apiLog.add(new String[]{url, request, response, time, api});
    }

    private String url(String path) {
        return "https://" + appConfigStore.getDomainName() + appConfigStore.getBasePath() + path;
    }
}

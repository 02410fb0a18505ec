/*
 * Reads the JSON text returned by the BSE mandate activation GET and logs the call on the form
 * activity. It then either opens the activation page or asks the activity to refresh the mandate
 * status. The activity's isRetried flag links the two paths: a failed reply sets it and triggers
 * one refresh, and a later success with the flag set only marks isActivationPending instead of
 * starting WebActivity.
 */
package app.mandate;

import android.content.Intent;

import common.ApiUrls;
import core.LoaderUtils;

import lorvabex.activity.WebActivity;
import lorvabex.client.fragments.mandate.BseMandateFormActivity;

import org.json.JSONObject;

import timeutil.TimeFormatter;

/**
 * Handles the BSE mandate activation response: opens the activation page on success,
 * otherwise refreshes the mandate status once.
 */
public final class MandateActivationListener implements com.android.volley.Response.Listener {

    public final BseMandateFormActivity activity;
    public final kotlin.jvm.internal.Ref.ObjectRef url;
    public final String bseid;
    public final String mandateCode;
    public final boolean hideLoader;

    public MandateActivationListener(
            BseMandateFormActivity activity,
            kotlin.jvm.internal.Ref.ObjectRef url,
            String bseid,
            String mandateCode,
            boolean hideLoader) {
        this.activity = activity;
        this.url = url;
        this.bseid = bseid;
        this.mandateCode = mandateCode;
        this.hideLoader = hideLoader;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        try {
            JSONObject reply = new JSONObject(body);
            // The URL is read from the holder when the reply arrives, for the log entry.
            String apiUrl = (String) url.element;
            String resultText = reply.optString("result");
            String timestamp = TimeFormatter.formatMillis(System.currentTimeMillis());
            activity.logApiCall(apiUrl, "GET API CONTAINS REQ IN URL", resultText, timestamp, ApiUrls.ACTIVATE_MANDATES_BSE);
            // optInt gives 0 when status is missing or not a number, so such a reply takes the
            // success path. If result is then not a JSON object, the null result throws, and the
            // empty catch drops the error.
            if (reply.optInt("status") == 0) {
                JSONObject result = reply.optJSONObject("result");
                activity.activationUrl = result.optString("ResponseString");
                if (activity.isRetried) {
                    activity.isActivationPending = true;
                } else {
                    // The activity's own intent is replaced by the WebActivity intent, which then
                    // carries the title, the activation URL and the isShowLoader flag.
                    activity.setIntent(new Intent(activity, WebActivity.class));
                    activity.getIntent().putExtra("title", "Mandate Activation");
                    activity.getIntent().putExtra("url", activity.activationUrl);
                    activity.getIntent().putExtra("isShowLoader", true);
                    activity.startActivity(activity.getIntent());
                }
            } else {
                if (!activity.isRetried) {
                    activity.isRetried = true;
                    activity.refreshMandateStatus(bseid, mandateCode);
                }
            }
        } catch (Exception unused) {
        } finally {
            // Runs after success, failure or a caught exception, so the loader is hidden whenever
            // this listener was built with hideLoader set.
            if (hideLoader) {
                LoaderUtils.hide();
            }
        }
    }
}

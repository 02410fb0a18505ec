package app.mandate;

import lorvabex.R;

import lorvabex.activity.AppApplication;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/**
 * Shows the session-expired prompt when a request fails with HTTP 401.
 */
public final class SessionErrorListener implements com.android.volley.RetryPolicy {

    public final BseUploadMandateActivity activity;

    public SessionErrorListener(BseUploadMandateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        // Only 401 shows the prompt. Every error then ends the request: a policy that returns
        // from retry has Volley send the request again, without end.
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            {
                new AppApplication().showAlertDialog(activity, activity.getString(R.string.txt_session_expired),
                        activity.getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
            }
        }
        throw error;
    }

    /**
     * Fixed values of 50000 and 2 returned to the request library.
     */
    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 2;
    }
}

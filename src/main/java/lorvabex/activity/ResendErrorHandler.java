/*
 * On a failed resend, reports the error through ApiHelper with the "resendOtp" tag. It then
 * restores the resend controls through ResendResponseHandler.showResend, so failure and success
 * end in the same state.
 */
package lorvabex.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import helper.AppConfigStore;

/** A failed resend request: shows the error and the resend text again. */
public class ResendErrorHandler implements Response.ErrorListener {
    private final EmailVerificationActivity activity;

    public ResendErrorHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "resendOtp");
        // This runs after handleError even on a 401, so touches and the resend text come back
        // while the session-expired dialog is posted.
        ResendResponseHandler.showResend(activity);
    }
}

package lorvabex.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import helper.AppConfigStore;

/** A failed session request: shows the error and gives the verify button back. */
public class SessionErrorHandler implements Response.ErrorListener {
    private final EmailVerificationActivity activity;

    /**
     * Every instance behaves the same whatever branch is passed; only the activity is kept.
     */
    public SessionErrorHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "session");
        // A failed session request ends the sign-in attempt, so the button and touches come back
        // as after a failed verify.
        VerifyErrorHandler.giveBack(activity);
    }
}

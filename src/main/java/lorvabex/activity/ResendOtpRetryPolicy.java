package lorvabex.activity;

import android.app.Activity;

/** The resend request's retry policy: the verify one's. */
public class ResendOtpRetryPolicy extends VerifyOtpRetryPolicy {
    public ResendOtpRetryPolicy(Activity activity) {
        // All retry behaviour comes from VerifyOtpRetryPolicy unchanged.
        super(activity);
    }
}

package lorvabex.activity;

import android.app.Activity;

/** The resend request's retry policy: the verify one's. */
public class ResendOtpCallback extends VerifyOtpCallback {
    public ResendOtpCallback(Activity activity) {
        super(activity);
    }
}

package lorvabex.activity;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;

/** 50 s timeout and no retry: a code is sent once, and each error goes to the error handler. */
public class VerifyOtpRetryPolicy extends DefaultRetryPolicy {
    public VerifyOtpRetryPolicy(Activity activity) {
        // 50000 ms timeout, 0 retries; with no retry the backoff multiplier 1 is never used.
        super(50000, 0, 1f);
    }
}

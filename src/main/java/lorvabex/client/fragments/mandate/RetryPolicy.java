package lorvabex.client.fragments.mandate;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;

/**
 * Retry policy giving 50000 for both the timeout and the retry count value. Its error callback
 * checks that the error is non-null and rethrows it, so a failed request is not sent again.
 */
public final class RetryPolicy implements com.android.volley.RetryPolicy {

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        Intrinsics.checkNotNullParameter(error, "error");
        throw error;
    }

    @Override
    public final int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public final int getCurrentRetryCount() {
        return 50000;
    }
}

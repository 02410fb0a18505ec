package app.mandate;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Both timeout values are 50000. The error hook rethrows the error, so a failed
 * request is not sent again.
 */
public final class NseMandateRetryPolicy implements RetryPolicy {
    @Override
    public final void retry(VolleyError error) throws VolleyError {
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

package app.mandate;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Both timeout values are 50000. The error hook does nothing.
 */
public final class NseMandateRetryPolicy implements RetryPolicy {
    @Override
    public final void retry(VolleyError error) {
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

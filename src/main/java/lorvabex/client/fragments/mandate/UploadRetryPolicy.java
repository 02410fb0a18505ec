package lorvabex.client.fragments.mandate;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Returns 500,000 ms for the timeout and 500,000 for the retry count, ten times the other
 * policies; retry rethrows the error, so a failed upload is not sent again.
 */
public final class UploadRetryPolicy implements RetryPolicy {
    @Override
    public final int getCurrentTimeout() {
        return 500000;
    }

    @Override
    public final int getCurrentRetryCount() {
        return 500000;
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}

package lorvabex.client.fragments.mandate;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Returns 50,000 ms for the timeout and 50,000 for the retry count; retry rethrows the error,
 * so a failed request is not sent again.
 */
public final class CreateMandateRetryPolicy implements RetryPolicy {

    @Override
    public final int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public final int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public final void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}

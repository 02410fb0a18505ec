package app.mandate;

import java.util.TreeMap;

/**
 * The error callback rethrows the error, so a failed request is not sent again; construct returns a new
 * empty sorted map on each call.
 */
public final class EmptyResponseHandler implements com.android.volley.RetryPolicy, com.google.gson.internal.ObjectConstructor {
    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }
}

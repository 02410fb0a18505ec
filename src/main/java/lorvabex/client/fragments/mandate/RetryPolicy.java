package lorvabex.client.fragments.mandate;

import ee.j_2;

import i3.s_2;
import i3.v_2;

/**
 * Retry policy giving 50000 for both the timeout and the retry count value. Its error callback
 * only checks that the error is non-null, so the error is never rethrown.
 */
public final class RetryPolicy implements s_2 {

    @Override
    public final void e(v_2 volleyError) {
        j_2.e(volleyError, "error");
    }

    @Override
    public final int g() {
        return 50000;
    }

    @Override
    public final int i() {
        return 50000;
    }
}

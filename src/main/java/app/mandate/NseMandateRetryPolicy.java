package app.mandate;

import i3.s_2;
import i3.v_2;

/**
 * Both timeout values are 50000. The error hook does nothing.
 */
public final class NseMandateRetryPolicy implements s_2 {
    @Override
    public final void e(v_2 error) {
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

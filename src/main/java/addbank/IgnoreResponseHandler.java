/*
 * Volley error callback that takes the error and does nothing else with it. It holds no state, so
 * the one static INSTANCE can serve every caller.
 */
package addbank;

import com.android.volley.VolleyError;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class IgnoreResponseHandler extends Lambda implements Function1 {
    public static final IgnoreResponseHandler INSTANCE = new IgnoreResponseHandler();

    public IgnoreResponseHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null error still throws here, so the callback is not silent for null.
        Intrinsics.checkNotNullParameter((VolleyError) obj, "it");
        return Unit.INSTANCE;
    }
}

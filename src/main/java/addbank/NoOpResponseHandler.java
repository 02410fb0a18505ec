/*
 * Volley error callback that checks its argument is non-null and otherwise ignores it. It keeps no
 * state, so the static INSTANCE can be shared.
 */
package addbank;

import com.android.volley.VolleyError;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class NoOpResponseHandler extends Lambda implements Function1 {
    public static final NoOpResponseHandler INSTANCE = new NoOpResponseHandler();

    public NoOpResponseHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws for a null error; any real error is dropped.
        Intrinsics.checkNotNullParameter((VolleyError) obj, "it");
        return Unit.INSTANCE;
    }
}

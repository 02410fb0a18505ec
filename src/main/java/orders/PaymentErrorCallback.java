/*
 * A Kotlin Function1 written as a Lambda subclass, so it fits where a one-argument callback
 * returning Unit is expected. invoke casts its argument to VolleyError, hides the loader, then
 * hands the error to ApiHelper.handleError. It passes the adapter's userSession and the adapter's
 * context cast to Activity.
 */
package orders;

import android.app.Activity;

import core.LoaderUtils;
import helper.ApiHelper;

/** A failed payment request: the loader hides and the error shows. */
public final class PaymentErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;

    public PaymentErrorCallback(OrderAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        com.android.volley.VolleyError error = (com.android.volley.VolleyError) value;
        LoaderUtils.hide();
        // adapter.context must be an Activity, or the cast throws ClassCastException.
        ApiHelper.handleError(error, adapter.userSession, (Activity) adapter.context, "");
        return kotlin.Unit.INSTANCE;
    }
}

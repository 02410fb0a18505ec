package orders;

import android.app.Activity;

import core.LoaderUtils;

/** Called when a payment request starts: the loader shows over the order list. */
public final class PaymentStartCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;

    public PaymentStartCallback(OrderAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        // false does nothing here; PaymentResponseCallback and PaymentErrorCallback hide the
        // loader.
        if ((Boolean) value) {
            // adapter.context must be an Activity, or this cast throws.
            LoaderUtils.show((Activity) this.adapter.context);
        }
        return kotlin.Unit.INSTANCE;
    }
}

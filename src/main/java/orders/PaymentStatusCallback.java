/*
 * A Kotlin Function1 that receives the HTTP status code of a failed payment request. invoke reads
 * the code as a Number. Only 401 opens the session-expired alert, through a new AppApplication
 * instance using the adapter's context; any other code just returns Unit.
 */
package orders;

import lorvabex.R;

import lorvabex.activity.AppApplication;

/** The HTTP code of a failed payment request: 401 shows the session-expired dialog. */
public final class PaymentStatusCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;

    public PaymentStatusCallback(OrderAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Number) value).intValue() == 401) {
            new AppApplication().showAlertDialog(this.adapter.context, this.adapter.context.getString(R.string.txt_session_expired),
                    this.adapter.context.getString(R.string.txt_please_login_again_for_continue), AppApplication.SESSION_EXPIRED);
        }
        return kotlin.Unit.INSTANCE;
    }
}

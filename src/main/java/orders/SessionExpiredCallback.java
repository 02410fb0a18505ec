/*
 * Callback that takes an HTTP status code, stops the shared refresh spin and resets its row's
 * icon.
 */
package orders;

import lorvabex.R;

import databinding.FragBseOrderAdapterBinding;

import lorvabex.activity.AppApplication;

public final class SessionExpiredCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;
    public final FragBseOrderAdapterBinding binding;

    public SessionExpiredCallback(OrderAdapter adapter, FragBseOrderAdapterBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        int statusCode = ((Number) value).intValue();
        OrderAdapter.setRefreshAnimating(this.adapter, this.binding.ivRefreshIcon, false);
        // Only 401 shows the session-expired alert, tagged "sessionExpired", through a new
        // AppApplication instance. Any other code just stops the spin.
        if (statusCode == 401) {
            new AppApplication().showAlertDialog(this.adapter.context, this.adapter.context.getResources().getString(R.string.txt_session_expired), this.adapter.context.getResources().getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Callback that starts the shared refresh spin on its row's icon. It unboxes its Boolean argument,
 * but true and false both start the spin.
 */
package orders;

import databinding.FragBseOrderAdapterBinding;

public final class RefreshIconCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;
    public final FragBseOrderAdapterBinding binding;

    public RefreshIconCallback(OrderAdapter adapter, FragBseOrderAdapterBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        OrderAdapter.setRefreshAnimating(this.adapter, this.binding.ivRefreshIcon, true);
        return kotlin.Unit.INSTANCE;
    }
}

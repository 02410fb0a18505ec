package app.orders;

import clicks.ToggleClickListener;

/** The NSE "all_orders" row's click: shows or hides the row's details. */
public final class AllOrdersRowClickListener extends ToggleClickListener {
    public AllOrdersRowClickListener(int id, OrdersAdapter.OrderViewHolder holder) {
        // Toggling is ToggleClickListener's work; the holder's row needs an llDetails view.
        super(id, holder);
    }
}

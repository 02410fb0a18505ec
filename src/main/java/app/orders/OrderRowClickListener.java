package app.orders;

import clicks.ToggleClickListener;

/** The NSE order row's click: shows or hides the row's details. */
public final class OrderRowClickListener extends ToggleClickListener {
    public OrderRowClickListener(int id, OrdersAdapter.OrderViewHolder holder) {
        // ToggleClickListener does the toggling; the holder's row needs an llDetails view.
        super(id, holder);
    }
}

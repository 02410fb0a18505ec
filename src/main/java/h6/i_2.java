package h6;

import app.orders.OrdersAdapter;
import clicks.ToggleClickListener;

/** The NSE order row's click (the app's own listener): shows or hides the row's details. */
public final class i_2 extends ToggleClickListener {
    public i_2(int id, OrdersAdapter.OrderViewHolder holder) {
        super(id, holder);
    }
}

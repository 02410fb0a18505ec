/*
 * Opens a payment dialog when an order row's action is clicked, keeping its four constructor
 * values in public final fields.
 */
package actions;

import android.view.View;

import dialogs.PaymentDialog;
import orders.OrderAdapter;

import org.json.JSONObject;

/** The authenticate/pay row of an order: opens the payment dialog for that order. */
public final class ActionClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final JSONObject order;
    public final OrderAdapter.OrderViewHolder holder;
    public final int id;

    public ActionClickListener(OrderAdapter adapter, JSONObject order, OrderAdapter.OrderViewHolder holder, int id) {
        this.adapter = adapter;
        this.order = order;
        this.holder = holder;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click; of the holder, only its binding reaches the
        // dialog.
        new PaymentDialog(adapter, order, holder.binding).show();
    }
}

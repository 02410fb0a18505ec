package com.google.android.material.datepicker;

import app.orders.OrdersAdapter;
import clicks.ToggleClickListener;

/** The NSE "all_orders" row's click (the app's own listener): shows or hides the row's details. */
public final class q extends ToggleClickListener {
    public q(int id, OrdersAdapter.OrderViewHolder holder) {
        super(id, holder);
    }
}

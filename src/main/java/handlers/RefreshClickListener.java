/*
 * On a tap of the row's refresh icon, builds the order-status URL from the adapter's session and a
 * JSON body with the order's id, payment reference and selected user. It then posts them through
 * ApiRequest with four callbacks. Each callback is built with the adapter and this row's binding,
 * so whichever one fires acts on this row.
 */
package handlers;

import android.view.View;

import common.ApiUrls;
import config.ConfigJsonUtil;
import network.ApiRequest;
import orders.OrderAdapter;
import orders.RefreshIconCallback;
import orders.SessionExpiredCallback;
import orders.StatusResponseCallback;
import orders.VolleyErrorCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The refresh icon of an order row: asks the server for the order's payment status. */
public final class RefreshClickListener implements View.OnClickListener {
    public final OrderAdapter.OrderViewHolder holder;
    public final OrderAdapter adapter;
    public final JSONObject order;
    public final int position;
    public final int id;

    public RefreshClickListener(OrderAdapter.OrderViewHolder holder, OrderAdapter adapter, JSONObject order, int position, int id) {
        this.holder = holder;
        this.adapter = adapter;
        this.order = order;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        String url = "https://" + adapter.userSession.getDomainName() + adapter.userSession.getBasePath() + ApiUrls.ORDER_STATUS;
        JSONObject body = new JSONObject();
        try {
            // optString gives "" when the order lacks "id" or "paymentRefNo", so the request is
            // still sent with empty values.
            body.put("orderid", order.optString("id"));
            body.put("paymentRefNo", order.optString("paymentRefNo"));
            body.put("selectedUser", ConfigJsonUtil.getSelectedUser(adapter.userSession));
        } catch (JSONException e) {
            // put throws JSONException only for a null name or a non-finite number. It is rethrown
            // unchecked so that a body with missing fields is never sent.
            throw new IllegalStateException(e);
        }
        // The callbacks cover, by role, the refresh icon, the status reply, a Volley error and an
        // expired session. Only the status callback also receives the order JSON.
        new ApiRequest(adapter.context, adapter.userSession).post(url, body,
                new RefreshIconCallback(adapter, holder.binding),
                new StatusResponseCallback(adapter, holder.binding, order),
                new VolleyErrorCallback(adapter, holder.binding),
                new SessionExpiredCallback(adapter, holder.binding));
    }
}

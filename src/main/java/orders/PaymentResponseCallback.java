/*
 * A Kotlin Function1 for a payment request's parsed JSON reply. It keeps the request body, the
 * adapter, the open dialog, the payment mode and a row binding. invoke finds the stored orders to
 * update by comparing each order's id with the body's orderid.
 */
package orders;

import android.content.Intent;
import android.widget.Toast;

import core.LoaderUtils;
import databinding.FragBseOrderAdapterBinding;
import dialogs.PaymentDialog;
import lorvabex.R;
import lorvabex.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a payment reply: status 0 writes the order's new status and payment reference into the
 * stored order, redraws its row and closes the dialog, then opens the reply's payment address (if
 * it gives one) in the web screen; another status shows the server's message.
 */
public final class PaymentResponseCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The request body; invoke reads only its orderid, to find the order to update.
     */
    public final JSONObject body;
    public final OrderAdapter adapter;
    public final PaymentDialog dialog;
    public final String paymentMode;
    public final FragBseOrderAdapterBinding binding;

    public PaymentResponseCallback(JSONObject body, OrderAdapter adapter, PaymentDialog dialog, String paymentMode,
            FragBseOrderAdapterBinding binding) {
        super(1);
        this.body = body;
        this.adapter = adapter;
        this.dialog = dialog;
        this.paymentMode = paymentMode;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        JSONObject response = (JSONObject) value;
        LoaderUtils.hide();
        // optInt reads a missing status as 0, so such a reply is treated as success. On failure
        // the dialog stays open.
        if (response.optInt("status") != 0) {
            Toast.makeText(adapter.context, response.optString("message"), Toast.LENGTH_LONG).show();
            return kotlin.Unit.INSTANCE;
        }
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            // An empty object lets the steps below still run. status and paymentRefNo become empty
            // strings, and no page opens.
            result = new JSONObject();
        }
        // Every order whose id matches is updated and redrawn, not just the first.
        for (int i = 0; i < adapter.orders.size(); i++) {
            JSONObject order = (JSONObject) adapter.orders.get(i);
            if (order.optString("id").equals(body.optString("orderid"))) {
                try {
                    order.put("status", result.optString("status"));
                    order.put("paymentRefNo", result.optString("paymentRefNo"));
                } catch (JSONException e) {
                    // Rethrown unchecked because invoke cannot declare the checked JSONException.
                    throw new IllegalStateException(e);
                }
                adapter.notifyItemChanged(i);
            }
        }
        // Reached only on success; the dialog closes before any web screen starts.
        dialog.dismiss();
        String paymentUrl = result.optString("paymentUrl");
        // optString returns an empty string for a missing paymentUrl, so in that case no page
        // opens.
        if (!paymentUrl.isEmpty()) {
            adapter.context.startActivity(new Intent(adapter.context, WebActivity.class)
                    .putExtra("title", adapter.context.getString(R.string.txt_payment))
                    .putExtra("url", paymentUrl)
                    .putExtra("isShowLoader", true));
        }
        return kotlin.Unit.INSTANCE;
    }
}

package common;

import orders.OrderAdapter;

/** When an order row offers a status refresh. */
public final class OrderStatusUtil {
    private OrderStatusUtil() {
    }

    /**
     * Hidden when the order has no payment reference to ask about (empty or "null"), or when the
     * row already shows a final status (success or failed).
     */
    public static boolean isRefreshHidden(OrderAdapter.OrderViewHolder holder, String paymentRefNo) {
        // The status is read back from the row's own text, so whatever text the row shows decides
        // it.
        String status = holder.binding.tvStatus.getText().toString();
        // The status comparison ignores case; a null paymentRefNo throws here rather than hiding.
        return paymentRefNo.isEmpty() || paymentRefNo.equals("null")
                || status.equalsIgnoreCase("success") || status.equalsIgnoreCase("failed");
    }
}

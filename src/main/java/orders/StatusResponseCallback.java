/*
 * Callback that applies a status-check reply to one row's views and to the order JSON it was
 * given, after stopping the shared refresh spin. Nothing else changes unless the reply's status is
 * 0. In that case the result's status picks the colour, the label and the auth-block visibility,
 * and is written back into the order so a later bind shows the same state.
 */
package orders;

import android.view.View;

import lorvabex.R;

import databinding.FragBseOrderAdapterBinding;

import java.util.Objects;

import org.json.JSONObject;

public final class StatusResponseCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;
    public final FragBseOrderAdapterBinding binding;
    public final JSONObject order;

    public StatusResponseCallback(OrderAdapter adapter, FragBseOrderAdapterBinding binding, JSONObject order) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
        this.order = order;
    }

    @Override
    public final Object invoke(Object value) {
        JSONObject response = (JSONObject) value;
        OrderAdapter.setRefreshAnimating(this.adapter, this.binding.ivRefreshIcon, false);
        try {
            // optInt returns 0 when "status" is missing, so a reply without that key is handled
            // like a status of 0. Any other value leaves the row and the order unchanged.
            if (response.optInt("status") == 0) {
                JSONObject result = response.optJSONObject("result");
                if (!Objects.isNull(result)) {
                    String status = result.optString("status");
                    // These are exact, case-sensitive matches. "failed" and "success" get fixed
                    // labels and hide the auth block. Any other value, such as "FAILED" or
                    // "pending", is stored as given but shown as started in gray with the block
                    // visible.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(status, "failed")) {
                        this.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.adapter.context, R.color.red));
                        this.binding.llAuth.setVisibility(View.GONE);
                        this.order.put("status", status);
                        this.binding.tvStatus.setText(this.adapter.context.getString(R.string.txt_failed));
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, "success")) {
                        this.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.adapter.context, R.color.marketGreen));
                        this.binding.llAuth.setVisibility(View.GONE);
                        this.order.put("status", status);
                        this.binding.tvStatus.setText(this.adapter.context.getString(R.string.txt_success));
                    } else {
                        this.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.adapter.context, R.color.gray_dashboard));
                        this.binding.llAuth.setVisibility(View.VISIBLE);
                        this.order.put("status", status);
                        this.binding.tvStatus.setText(this.adapter.context.getString(R.string.txt_started));
                    }
                    // A reply without a remark keeps the one shown.
                    String remark = result.optString("remark", null);
                    if (!Objects.isNull(remark)) {
                        this.binding.tvRemarks.setText(remark);
                        this.order.put("remark", remark);
                    }
                } else {
                    // A zero-status reply with no result object is treated as started, and
                    // "started" is stored on the order.
                    this.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.adapter.context, R.color.gray_dashboard));
                    this.binding.llAuth.setVisibility(View.VISIBLE);
                    this.order.put("status", "started");
                    this.binding.tvStatus.setText(this.adapter.context.getString(R.string.txt_started));
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // put can throw JSONException. It reaches the caller unchanged and unwrapped, through
            // rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

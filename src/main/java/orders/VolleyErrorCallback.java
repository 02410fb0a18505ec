/*
 * Callback for a failed request. It stops the shared refresh spin and resets the icon, then
 * reports the error according to whether the response carried a body.
 */
package orders;

import android.widget.Toast;

import lorvabex.R;

import databinding.FragBseOrderAdapterBinding;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderAdapter adapter;
    public final FragBseOrderAdapterBinding binding;

    public VolleyErrorCallback(OrderAdapter adapter, FragBseOrderAdapterBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        com.android.volley.VolleyError volleyError = (com.android.volley.VolleyError) value;
        OrderAdapter.setRefreshAnimating(this.adapter, this.binding.ivRefreshIcon, false);
        com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null || networkResponse.data == null) {
            // Without a body, only a NoConnectionError shows the no-internet toast. Other errors
            // without a body show nothing to the user.
            if (volleyError instanceof com.android.volley.NoConnectionError) {
                Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            } else {
                volleyError.getLocalizedMessage();
            }
        } else {
            // The body is decoded as UTF-8 and carried as the message of a new VolleyError. A body
            // of {"error":"Bad order"} shows "Bad order" in a long toast, while a body that is not
            // JSON is caught and shows no toast.
            Throwable error = new com.android.volley.VolleyError(new String(networkResponse.data, kotlin.text.Charsets.UTF_8));
            try {
                String message = error.getMessage();
                JSONObject errorJson = null;
                if (message != null) {
                    errorJson = new JSONObject(message);
                }
                Toast.makeText(this.adapter.context, errorJson != null ? errorJson.optString("error") : null, Toast.LENGTH_LONG).show();
            } catch (JSONException ignored) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

package orders;

import android.widget.ImageView;
import android.widget.Toast;

import com.arhamshare.mobile.app.R;

import databinding.FragBseOrderAdapterBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stops the spinner and shows a toast for a failed network call.
 */
public final class VolleyErrorCallback extends ee.k_2 implements de.l_2 {
    public final OrderAdapter adapter;
    public final FragBseOrderAdapterBinding binding;

    public VolleyErrorCallback(OrderAdapter adapter, FragBseOrderAdapterBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final Object i(Object value) {
        i3.v_2 volleyError = (i3.v_2) value;
        OrderAdapter orderAdapter = this.adapter;
        ImageView imageView = this.binding.ivRefreshIcon;
        OrderAdapter.setRefreshAnimating(orderAdapter, imageView, false);
        i3.l_2 networkResponse = volleyError.n;
        if (networkResponse == null || networkResponse.b == null) {
            // With no response body, only a no-connection error shows a message; other errors stay
            // silent.
            if (volleyError instanceof i3.m_2) {
                Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.no_internet), 1).show();
            } else {
                volleyError.getLocalizedMessage();
            }
        } else {
            byte[] data = networkResponse.b;
            // The body is decoded and read as JSON whose "error" field becomes the toast; a body
            // that is not JSON shows nothing.
            Throwable error = new i3.v_2(new String(data, le.a_2.a));
            try {
                String message = error.getMessage();
                JSONObject errorJson = null;
                if (message != null) {
                    errorJson = new JSONObject(message);
                }
                Toast.makeText(this.adapter.context, errorJson != null ? errorJson.optString("error") : null, 1).show();
            } catch (JSONException ignored) {
            }
        }
        return sd.i_2.a;
    }
}

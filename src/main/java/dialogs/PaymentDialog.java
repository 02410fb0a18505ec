/*
 * Lets the user pay for one order from its row. On creation it shows the client's first bank and
 * account and toggles the UPI and NEFT inputs as the mode changes. Pressing pay gathers the bank
 * details and both inputs, builds the loopback URL from the session, and hands all of it to
 * OrderAdapter.submitPaymentDetails.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import common.ApiUrls;
import databinding.FragBseOrderAdapterBinding;
import lorvabex.R;
import orders.OrderAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment of one order: the mode (UPI, net banking, NEFT/RTGS), the UPI address or NEFT
 * reference it needs, and the client's first bank; submit sends it through the order adapter.
 */
public final class PaymentDialog extends Dialog {
    private final OrderAdapter adapter;
    private final JSONObject order;
    private final FragBseOrderAdapterBinding binding;

    public PaymentDialog(OrderAdapter adapter, JSONObject order, FragBseOrderAdapterBinding binding) {
        // The dialog is created on the adapter's context, so it belongs to the screen that shows
        // the order list.
        super(adapter.context);
        this.adapter = adapter;
        this.order = order;
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        // This object is read once here, and the pay handler reuses it, so the bank details
        // reflect the session at creation, not at the click.
        JSONObject client = adapter.userSession.getClientObject();
        ((TextView) findViewById(R.id.tvPaymentBank)).setText(client.optString("bankName1") + " " + client.optString("accountNo1"));
        EditText vpa = findViewById(R.id.etVpa);
        EditText neftReference = findViewById(R.id.etNeftReference);
        RadioGroup modes = findViewById(R.id.rgPaymentMode);
        // The listener fires only on a change, so before the first pick each input keeps whatever
        // visibility the layout gives it.
        modes.setOnCheckedChangeListener((group, checkedId) -> {
            vpa.setVisibility(checkedId == R.id.rbUpi ? View.VISIBLE : View.GONE);
            neftReference.setVisibility(checkedId == R.id.rbNeft ? View.VISIBLE : View.GONE);
        });
        findViewById(R.id.btnPay).setOnClickListener(view -> {
            int checked = modes.getCheckedRadioButtonId();
            // No selection gives -1, which falls to "netbanking", as does the net-banking button
            // itself.
            String mode = checked == R.id.rbUpi ? "upi" : checked == R.id.rbNeft ? "neft/rtgs" : "netbanking";
            JSONObject details = new JSONObject();
            try {
                details.put("accountNo", client.optString("accountNo1"));
                details.put("ifscCode", client.optString("ifscCode1"));
                details.put("bankName", client.optString("bankName1"));
                // Both inputs are sent whatever the mode, including text typed before switching
                // away.
                details.put("vpaNo", vpa.getText().toString());
                details.put("neftReferenceNo", neftReference.getText().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            String loopbackUrl = "https://" + adapter.userSession.getDomainName() + adapter.userSession.getBasePath() + ApiUrls.PAYMENT_LOOPBACK;
            OrderAdapter.submitPaymentDetails(adapter, order.optString("id"), mode, details, loopbackUrl, this, binding);
        });
    }
}

/*
 * Robolectric tests of the order list on the BSE orders screen, which is reached from the home
 * screen by "btnBseOrders" and fed by the StubServer that AppRunner runs. They check the binding
 * of rows from the default feed and the "all_orders" feed. They also check when the pay row shows,
 * depending on the PAY_NOW setting and the order's subType, the status refresh with its spinning
 * animator and its error paths, and the payment dialog. Each test that replaces a server route
 * keeps the handler that route() returns and puts it back in a finally block, so that later tests
 * see the server's own answers.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;
import lorvabex.activity.WebActivity;

import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {

    private static BseOrdersActivity open(JSONObject settings) throws Exception {
        // The third JSON object carries the AppConfigStore settings, such as PAY_NOW,
        // CLIENT_OBJECT or USER_TYPE, that a test needs.
        Activity home = AppRunner.open(null, new JSONObject(), settings);
        return (BseOrdersActivity) AppRunner.click(home, "btnBseOrders");
    }

    /** The row at that position, scrolled into view. */
    private static OrderAdapter.OrderViewHolder row(BseOrdersActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvOrders);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. The list is
        // therefore scrolled and laid out first, so rows beyond the screen can be read.
        list.scrollToPosition(position);
        AppRunner.layOut(activity);
        return (OrderAdapter.OrderViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void assertRow(OrderAdapter.OrderViewHolder row, String status, int colour, String label, String amount) {
        assertEquals(status, row.binding.tvStatus.getText().toString());
        // The expected colour is resolved from the row's own context, because getCurrentTextColor
        // returns a colour int, not a resource id.
        assertEquals(ContextCompat.getColor(row.itemView.getContext(), colour), row.binding.tvStatus.getCurrentTextColor());
        assertEquals(label, row.binding.tvAmountLabel.getText().toString());
        assertEquals(amount, row.binding.tvAmount.getText().toString());
    }

    @Test
    public void bothFeedsBindTheirRowsWithStatusColourAndAmountOrUnits() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        // The default feed has five orders. Row 2 is a redemption, so it shows units ("12.50")
        // instead of an amount and no pay row. Row 3 shows its amount with a rupee sign and digit
        // grouping.
        assertEquals(5, activity.adapter.getItemCount());
        OrderAdapter.OrderViewHolder redeemed = row(activity, 2);
        assertEquals("Ravi Kumar", redeemed.binding.tvClientName.getText().toString());
        assertEquals("Redemption", redeemed.binding.tvOrderType.getText().toString());
        assertRow(redeemed, "Success", R.color.marketGreen, "Units", "12.50");
        assertEquals(View.GONE, redeemed.binding.llAuth.getVisibility());
        assertRow(row(activity, 3), "Failed", R.color.red, "Amount", "₹1,000");
        OrderAdapter.OrderViewHolder demat = row(activity, 4);
        assertEquals(View.VISIBLE, demat.binding.llAuth.getVisibility());
        assertEquals("Pay Now", demat.binding.tvAuthenticate.getText().toString());
        // Expanding the row shows the details, where a missing order number reads "Not Available".
        demat.binding.llExpand.performClick();
        assertEquals(View.VISIBLE, demat.binding.llDetails.getVisibility());
        assertEquals("Not Available", demat.binding.tvOrderNumber.getText().toString());

        AppRunner.click(activity, "btnAllOrders");
        // The all-orders feed binds the client name with its UCC in parentheses, a formatted date,
        // and "Not Available" for a missing remark. It shows the status in upper case, coloured by
        // status: green for authorized, gray for pending, red for rejected and black for
        // cancelled.
        assertEquals("all_orders", activity.adapter.filter);
        OrderAdapter.OrderViewHolder authorized = row(activity, 0);
        assertEquals("Asha Rao (UCC-2)", authorized.binding.tvClientName.getText().toString());
        assertEquals("05-Mar-2024 02:30 AM", authorized.binding.tvDate.getText().toString());
        assertEquals("Not Available", authorized.binding.tvRemarks.getText().toString());
        assertRow(authorized, "AUTHORIZED", R.color.marketGreen, "Amount", "₹5,000");
        // A units order with no count is expected to show "All".
        assertRow(row(activity, 1), "PENDING", R.color.gray_dashboard, "Units", "All");
        assertRow(row(activity, 2), "REJECTED", R.color.red, "Units", "7.50");
        assertRow(row(activity, 3), "CANCELLED", R.color.black, "Amount", "₹1,200");
    }

    @Test
    public void afterSwitchingToAllOrdersNoRecycledRowKeepsThePayRow() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        // Row 0 of the default feed shows the pay row. After the switch, every all-orders row must
        // hide it, including rows whose view holders were used for pay rows before the switch.
        assertEquals(View.VISIBLE, row(activity, 0).binding.llAuth.getVisibility());
        AppRunner.click(activity, "btnAllOrders");
        for (int position = 0; position < activity.adapter.getItemCount(); position++) {
            assertEquals(View.GONE, row(activity, position).binding.llAuth.getVisibility());
        }
    }

    @Test
    public void withPayNowOffOnlyPurchaseAndSipRowsOfferAuthentication() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        JSONObject redemption = new JSONObject().put("status", "pending").put("subType", "R").put("amount", "100");
        JSONObject sip = new JSONObject().put("status", "pending").put("subType", "SIP").put("amount", "100");
        // setOrders swaps the adapter's data directly, with no server call. Here it gives a
        // pending redemption ("R") and a pending SIP.
        activity.adapter.setOrders("pending", java.util.Arrays.asList(redemption, sip));
        // With PAY_NOW unset, the redemption row hides the whole pay row, while the SIP row offers
        // "Authenticate & Pay".
        assertEquals(View.GONE, row(activity, 0).binding.llAuth.getVisibility());
        assertEquals("Authenticate & Pay", row(activity, 1).binding.tvAuthenticate.getText().toString());

        activity = open(new JSONObject().put(AppConfigStore.PAY_NOW, "true"));
        activity.adapter.setOrders("pending", java.util.Arrays.asList(redemption, sip));
        // With PAY_NOW set to "true", the redemption row hides the authenticate text, and the SIP
        // row reads "Pay Now".
        assertEquals(View.GONE, row(activity, 0).binding.tvAuthenticate.getVisibility());
        assertEquals("Pay Now", row(activity, 1).binding.tvAuthenticate.getText().toString());
        // Two SIP rows in a row check that a row bound after a hidden one does not keep the text
        // hidden.
        activity.adapter.setOrders("pending", java.util.Arrays.asList(sip, sip));
        for (int position = 0; position < 2; position++) {
            assertEquals(View.VISIBLE, row(activity, position).binding.tvAuthenticate.getVisibility());
        }
    }

    @Test
    public void refreshSpinsThenWritesTheRepliedStatusIntoTheRowAndTheOrder() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        // Row 1 is in a started state, which shows the refresh icon.
        OrderAdapter.OrderViewHolder started = row(activity, 1);
        assertEquals(View.VISIBLE, started.binding.ivRefreshIcon.getVisibility());
        started.binding.llRefresh.performClick();
        // The animator spins while the status request is in flight. settle() lets the stub reply
        // land, after which the animator must have stopped.
        assertTrue(activity.adapter.rotationAnimator.isRunning());
        AppRunner.settle();
        assertFalse(activity.adapter.rotationAnimator.isRunning());
        assertEquals("Success", started.binding.tvStatus.getText().toString());
        assertEquals(View.GONE, started.binding.llAuth.getVisibility());
        assertEquals("Payment received", started.binding.tvRemarks.getText().toString());
        // The replied status is also written into the order's JSON in adapter.orders, so later
        // rebinds of the row see it.
        assertEquals("success", ((JSONObject) activity.adapter.orders.get(1)).getString("status"));
    }

    @Test
    public void aRefreshedRemarkStaysWhenTheRowIsBoundAgain() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        // For this test only, the status route answers "started" with a remark.
        Function<HttpExchange, String> status = AppRunner.server().route("/orders/status",
                exchange -> StubServer.ok(new JSONObject(java.util.Map.of("status", "started", "remark", "Awaiting the bank"))));
        try {
            row(activity, 1).binding.llRefresh.performClick();
            AppRunner.settle();
        } finally {
            AppRunner.server().route("/orders/status", status);
        }
        // Forcing a rebind checks that the refreshed remark was stored with the order, not only
        // set on the view.
        activity.adapter.notifyItemChanged(1);
        assertEquals("Awaiting the bank", row(activity, 1).binding.tvRemarks.getText().toString());
    }

    @Test
    public void refreshErrorsShowTheSessionDialogTheErrorTextOrNoInternet() throws Exception {
        BseOrdersActivity activity = open(new JSONObject());
        AppConfigStore store = AppConfigStore.getInstance(activity);
        // A session value the server does not know is expected to show the re-login dialog
        // together with a "Session expired" toast.
        store.put(AppConfigStore.SESSION, "SESSION=gone");
        row(activity, 0).binding.llRefresh.performClick();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());
        dialog.dismiss();

        // A fresh session passes the session check. The status route then fails with HTTP 500, and
        // the toast is expected to show the server's message text.
        store.put(AppConfigStore.SESSION, AppRunner.server().newSession());
        Function<HttpExchange, String> status = AppRunner.server().route("/orders/status",
                exchange -> StubServer.error(exchange, 500, "Status service down"));
        try {
            row(activity, 0).binding.llRefresh.performClick();
            AppRunner.settle();
        } finally {
            AppRunner.server().route("/orders/status", status);
        }
        assertEquals("Status service down", ShadowToast.getTextOfLatestToast());

        // With the domain set to localhost port 1, the test expects the request to fail to
        // connect. That failure is shown as "No internet connection", and the animator must stop
        // even on this failure.
        store.put(AppConfigStore.DOMAIN_NAME, "localhost:1");
        row(activity, 0).binding.llRefresh.performClick();
        AppRunner.settle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.adapter.rotationAnimator.isRunning());
    }

    @Test
    public void paymentUpdatesTheRowAndClosesOrOpensThePaymentAddress() throws Exception {
        // The client's first bank and account number are expected to show together in the payment
        // dialog.
        BseOrdersActivity activity = open(new JSONObject().put(AppConfigStore.CLIENT_OBJECT,
                new JSONObject().put("bankName1", "State Bank").put("accountNo1", "1111").toString()));
        row(activity, 0).binding.llAuth.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("State Bank 1111", ((TextView) dialog.findViewById(R.id.tvPaymentBank)).getText().toString());
        // Paying by UPI with a VPA is expected to close the dialog and set the row to "Started",
        // showing the refresh icon.
        dialog.findViewById(R.id.rbUpi).performClick();
        ((EditText) dialog.findViewById(R.id.etVpa)).setText("asha@upi");
        dialog.findViewById(R.id.btnPay).performClick();
        AppRunner.settle();
        assertFalse(dialog.isShowing());
        OrderAdapter.OrderViewHolder paid = row(activity, 0);
        assertEquals("Started", paid.binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, paid.binding.ivRefreshIcon.getVisibility());

        // A second payment, made without choosing UPI, is expected to start WebActivity. Its url
        // ends in the payment page for the order id of row 0.
        paid.binding.llAuth.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPay).performClick();
        AppRunner.settle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/orders/payment/page?orderid=B1001"));
    }

    @Test
    public void aBrokerWithNoClientChosenPaysThroughTheBrokerEndpoint() throws Exception {
        // A broker user with no client chosen is expected to post the payment to the broker route.
        // The handler records the orderid from the request body, and row 4 must send "B1005".
        BseOrdersActivity activity = open(new JSONObject().put(AppConfigStore.USER_TYPE, "broker"));
        StringBuilder seen = new StringBuilder();
        Function<HttpExchange, String> broker = AppRunner.server().route("/broker/orders/payment", exchange -> {
            seen.append(StubServer.json(exchange).optString("orderid"));
            return StubServer.ok(new JSONObject());
        });
        try {
            row(activity, 4).binding.llAuth.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPay).performClick();
            AppRunner.settle();
        } finally {
            AppRunner.server().route("/broker/orders/payment", broker);
        }
        assertEquals("B1005", seen.toString());
    }
}

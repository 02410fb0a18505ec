/*
 * Tests OrdersFragment, which is opened from the launcher and shows orders from the stub server in
 * a RecyclerView. Two buttons choose which list it loads. Date fields narrow the request when the
 * search button is pressed. A failed request shows an error dialog. Rows are read after the whole
 * activity has been laid out, so their holders exist.
 */
package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {

    private static OrdersFragment open() throws Exception {
        // No extra settings are stored, so the fragment runs with only the host, base path and
        // session that AppRunner seeds.
        FragmentActivity home = (FragmentActivity) AppRunner.open(null, new JSONObject(), new JSONObject());
        AppRunner.click(home, "btnNseOrders");
        return (OrdersFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static OrdersAdapter.OrderViewHolder row(OrdersFragment fragment, int position) {
        // Laying out the whole window at 480 by 800 is what gives the visible rows their holders;
        // a row outside that area has no holder.
        AppRunner.layOut(fragment.requireActivity());
        return (OrdersAdapter.OrderViewHolder) fragment.binding.rvOrders.findViewHolderForAdapterPosition(position);
    }

    private static void pick(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the main looper is run, because choosing a date sends no request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothListsBindTheirRowsAndARowClickShowsItsDetails() throws Exception {
        OrdersFragment fragment = open();
        assertEquals(3, fragment.adapter.getItemCount());
        OrdersAdapter.OrderViewHolder units = row(fragment, 1);
        assertEquals("Asha Rao", units.binding.tvClientName.getText().toString());
        assertEquals("Submitted to RTA", units.binding.tvStatus.getText().toString());
        assertEquals("Units", units.binding.tvAmountLabel.getText().toString());
        assertEquals("3.20", units.binding.tvAmount.getText().toString());
        // In this list an order without a number shows "-", while the pending list shows "Not
        // Available" for the same case.
        assertEquals("-", units.binding.tvOrderNumber.getText().toString());
        units.binding.llExpand.performClick();
        assertEquals(View.VISIBLE, units.binding.llDetails.getVisibility());

        // The pending-orders button replaces the adapter's contents with a list of two items.
        fragment.binding.btnPendingOrders.performClick();
        AppRunner.settle();
        assertEquals(2, fragment.adapter.getItemCount());
        OrdersAdapter.OrderViewHolder sip = row(fragment, 0);
        assertEquals("Ravi Kumar (IIN-5)", sip.binding.tvClientName.getText().toString());
        assertEquals("Pending", sip.binding.tvStatus.getText().toString());
        assertEquals("SIP", sip.binding.tvOrderType.getText().toString());
        assertEquals("10-Mar-2024 09:15 AM", sip.binding.tvDate.getText().toString());
        assertEquals("₹1,500", sip.binding.tvAmount.getText().toString());
        assertEquals("Not Available", row(fragment, 1).binding.tvOrderNumber.getText().toString());
    }

    @Test
    public void theChosenDatesFilterTheOrderRequest() throws Exception {
        OrdersFragment fragment = open();
        // Month 3 is April, so the range runs from 1 to 30 April 2024.
        pick(fragment.binding.dateFields.fromDateText, 2024, 3, 1);
        pick(fragment.binding.dateFields.toDateText, 2024, 3, 30);
        assertEquals("01-04-2024", fragment.binding.dateFields.fromDateText.getText().toString());
        // The field keeps the date year first, while the text above shows it day first.
        assertEquals("2024-04-30", fragment.toDate);
        fragment.binding.btnSearch.performClick();
        AppRunner.settle();
        // Of the orders shown at first, only one falls inside the chosen range.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Gilt Fund - Growth", row(fragment, 0).binding.tvSchemeName.getText().toString());
    }

    @Test
    public void aFailedOrderRequestGoesToTheErrorDisplay() throws Exception {
        OrdersFragment fragment = open();
        // Replacing the stored session with one the stub server does not accept makes the next
        // request fail.
        AppConfigStore.getInstance(fragment.requireContext()).put(AppConfigStore.SESSION, "SESSION=gone");
        fragment.binding.btnPendingOrders.performClick();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

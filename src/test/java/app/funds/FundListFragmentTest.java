/*
 * Robolectric tests for the fund list screen. The screen opens by clicking btnFunds on a home
 * activity that AppRunner starts against a stub server. open() can swap the /funds route for a
 * single opening and restores the old route afterwards. The tests cover the default reply, an
 * empty list, a reply without result, a failed status, an HTTP 500 error and an expired session.
 */
package app.funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpExchange;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;

import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FundListFragmentTest {

    private static FundListFragment open(Function<HttpExchange, String> answer) throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.open(null, new JSONObject(), new JSONObject());
        // route returns the previous handler, kept so it can be put back. A null answer leaves the
        // default route in place.
        Function<HttpExchange, String> funds = answer == null ? null : AppRunner.server().route("/funds", answer);
        try {
            AppRunner.click(home, "btnFunds");
        } finally {
            if (funds != null) {
                AppRunner.server().route("/funds", funds);
            }
        }
        // The fund list is looked up in the activity's container once the click has shown it.
        return (FundListFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theFundListShowsTheServersFunds() throws Exception {
        FundListFragment fragment = open(null);
        // With the default reply the progress layout is hidden, and both the adapter and allFunds
        // hold four funds.
        assertEquals(View.GONE, fragment.binding.progressLayout.getVisibility());
        assertEquals(4, fragment.adapter.getItemCount());
        assertEquals(4, fragment.allFunds.size());
        // Rows exist only after layout, so the activity is laid out before reading child 0.
        AppRunner.layOut(fragment.requireActivity());
        View row = fragment.binding.recycleView.getChildAt(0);
        assertEquals("Bluechip Equity Fund - Growth", ((TextView) row.findViewById(R.id.tvFundName)).getText().toString());
        assertEquals("NAV 52.41 on 05-Mar-2024", ((TextView) row.findViewById(R.id.tvFundNav)).getText().toString());
    }

    @Test
    public void emptyListFailedStatusErrorAndExpiredSessionEachTellTheUser() throws Exception {
        // An empty data array gives no rows and the "No data available" toast.
        FundListFragment empty = open(exchange -> "{\"status\":0,\"result\":{\"data\":[]}}");
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
        // A status-0 reply without result also gives zero rows.
        assertEquals(0, open(exchange -> "{\"status\":0}").adapter.getItemCount());

        // A non-zero status shows the server's message and keeps no funds.
        FundListFragment refused = open(exchange -> "{\"status\":1,\"message\":\"No funds for this user\"}");
        assertTrue(ShadowToast.showedToast("No funds for this user"));
        assertEquals(0, refused.allFunds.size());

        // After a 500, the shimmer progress layout must be both hidden and stopped, and the
        // error's message becomes the toast.
        FundListFragment failed = open(exchange -> StubServer.error(exchange, 500, "Fund service down"));
        assertEquals(View.GONE, failed.binding.progressLayout.getVisibility());
        assertFalse(failed.binding.progressLayout.isShimmerStarted());
        assertEquals("Fund service down", ShadowToast.getTextOfLatestToast());

        FragmentActivity home = (FragmentActivity) AppRunner.open(null, new JSONObject(), new JSONObject());
        // With SESSION=gone stored as the session, the next funds request is expected to end in
        // the login dialog.
        AppConfigStore.getInstance(home).put(AppConfigStore.SESSION, "SESSION=gone");
        AppRunner.click(home, "btnFunds");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

/*
 * Checks the mandate list for two platform type settings: which rows it shows, what each row says,
 * which buttons each row offers, where those buttons lead, and how it reports errors. Each test
 * opens the launcher with the platform type stored and clicks through to MandateListActivity. The
 * helpers then lay out its RecyclerView so that every row has a bound holder, and read the views
 * from those holders. Both lists come from the stub server, so a test that swaps a server route
 * puts the old route back before it returns.
 */
package app.mandate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;

import databinding.MandateListAdapterBinding;
import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;
import lorvabex.activity.WebActivity;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;
import lorvabex.client.fragments.mandate.MandateListActivity;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MandateListAdapterTest {

    private static MandateListActivity open(String platform) throws Exception {
        // The launcher opens with only the platform type added to the stored settings; the cast
        // throws ClassCastException if the button started any other screen.
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject().put(AppConfigStore.PLATFORM_TYPE, platform));
        return (MandateListActivity) AppRunner.click(home, "btnMandateList");
    }

    private static MandateListAdapterBinding row(MandateListActivity list, int position) {
        RecyclerView view = list.findViewById(R.id.rvMandates);
        // The list is measured at a fixed 480 by 2000 so that the rows the tests read are laid
        // out; a row that is not laid out has no holder, and the binding read below would throw
        // NullPointerException.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return ((MandateListAdapter.MandateViewHolder) view.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Each row as "status background buttons type: dates", buttons P(rimary) S(econdary) E(xtra). */
    private static List<String> rows(MandateListActivity list) {
        // The background part of each entry is the background drawable's resource entry name with
        // its first 18 characters dropped; a button letter is present only when that button is
        // visible.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            MandateListAdapterBinding row = row(list, i);
            rows.add(row.statusText.getText() + " " + list.getResources().getResourceEntryName(shadowOf(row.statusText.getBackground()).getCreatedFromResId()).substring(18)
                    + " " + (row.primaryActionButton.getVisibility() == View.VISIBLE ? "P" : "") + (row.secondaryActionButton.getVisibility() == View.VISIBLE ? "S" : "")
                    + (row.extraActionButton.getVisibility() == View.VISIBLE ? "E" : "") + " " + (row.mandateTypeLayout.getVisibility() == View.VISIBLE ? row.mandateTypeText.getText() : "")
                    + ": " + (row.dateRangeText.getVisibility() == View.VISIBLE ? row.dateRangeText.getText() : ""));
        }
        return rows;
    }

    /** Clicks the row's button; returns the screen it starts. */
    private static Intent click(MandateListActivity list, int position, int button) {
        // Each click finds the row's holder again through row(), so a click made after a list
        // update reaches the rebound holder.
        row(list, position).getRoot().findViewById(button).performClick();
        AppRunner.settle();
        // This returns null when the click started no screen, and each call consumes the intent it
        // returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // The stand-in's data file rows come first; mandates recorded by other tests follow them.
    @Test
    public void theListShowsEachPlatformsMandatesWithTheirStatusesAndButtons() throws Exception {
        MandateListActivity list = open("2");
        // Row 3 reads "Pending false PS X": status Pending, background entry suffix false, primary
        // and secondary buttons shown, type X, and both dates shown.
        assertEquals(List.of("Approved true  : 10-Jan-2024 To 31-Dec-2099", "Rejected rejected  : 01-Feb-2024 To 31-Dec-2099",
                "Waiting For Client Authentication rejected  : 01-Mar-2024 To 31-Dec-2099",
                "Pending false PS X: 01-May-2024 To 31-Dec-2099", "Pending false E N: 01-Jun-2024 To 31-Dec-2099"), rows(list).subList(0, 5));
        // These are the remaining text fields of that same row 3, joined with spaces.
        assertEquals("UCC-2 ₹75,000 A/c No.XXXX7777 Ravi Kumar", row(list, 3).clientCodeText.getText() + " " + row(list, 3).amountText.getText()
                + " " + row(list, 3).accountNoText.getText() + " " + row(list, 3).investorNameText.getText());
        list = open("1");
        // Under platform type "1", row 1 shows a start date but an empty end date, and row 2 shows
        // only its extra button with no dates.
        assertEquals(List.of("Accepted true  : 05-Mar-2024 To 31-Dec-2099", "Pending false PS P: 01-Apr-2024 To ", "Pending false E E: "), rows(list).subList(0, 3));
        // This assertion deliberately mixes two rows: code and amount come from row 2, and the
        // unavailable account number comes from row 1.
        assertEquals("IIN-5 ₹25,000 A/c No.Not Available", row(list, 2).clientCodeText.getText() + " " + row(list, 2).amountText.getText() + " " + row(list, 1).accountNoText.getText());
    }

    @Test
    public void rowButtonsUploadTheSignedMandateOrOpenItsFormOrAuthentication() throws Exception {
        MandateListActivity list = open("2");
        // With platform type "2", the primary button hands the mandate to BseUploadMandateActivity
        // as a JSON string in the "result" extra.
        Intent upload = click(list, 3, R.id.primaryActionButton);
        assertEquals(BseUploadMandateActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("BM-3", new JSONObject(upload.getStringExtra("result")).getString("uccMandateCode"));
        assertEquals("Mandate form", click(list, 3, R.id.secondaryActionButton).getStringExtra("title"));
        Intent page = click(list, 4, R.id.extraActionButton);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Removing the scheme and host keeps the assertion independent of the stub server's
        // address.
        assertEquals("/api/mandates/bse/activate/page?mandateCode=BM-4", page.getStringExtra("url").replaceAll("https://[^/]+", ""));
        list = open("1");
        assertEquals(NseUploadMandateActivity.class.getName(), click(list, 1, R.id.primaryActionButton).getComponent().getClassName());
        assertEquals("/api/mandates/form.pdf?mandateCode=N-2", click(list, 1, R.id.secondaryActionButton).getStringExtra("url").replaceAll("https://[^/]+", ""));
        assertEquals("/api/mandates/nse/authenticate/page?mandateCode=N-3", click(list, 2, R.id.extraActionButton).getStringExtra("url").replaceAll("https://[^/]+", ""));
        // A mandate the server does not know shows its message; a failed request the error.
        list.adapter.mandates.get(2).put("uniqueRefNo", "N-404");
        // A mandate the server rejects starts no screen, so no intent is waiting.
        assertNull(click(list, 2, R.id.extraActionButton));
        assertEquals("No such mandate", ShadowToast.getTextOfLatestToast());
        // route() returns the handler it replaces, and the finally block puts that handler back
        // even if an assertion fails.
        Function<HttpExchange, String> old = AppRunner.server().route("/mandates", exchange -> StubServer.error(exchange, 500, "Mandates unavailable"));
        try {
            open("1");
            assertEquals("Mandates unavailable", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRunner.server().route("/mandates", old);
        }
    }

    @Test
    public void aSecondLoadRebindsEachRowToItsOwnMandate() throws Exception {
        MandateListActivity list = open("2");
        // Laying out through row 4 gives each of the first five rows a holder, so the update has
        // to rebind existing holders instead of creating new ones.
        row(list, 4); // every row laid out: the second load rebinds their holders
        // The five rows are copied into a new list, so reversing it leaves the adapter's own list
        // untouched.
        List<JSONObject> mandates = new ArrayList<>(list.adapter.mandates.subList(0, 5));
        Collections.reverse(mandates);
        // Index 2 of the reversed list is the row that was "Waiting For Client Authentication". It
        // is rebuilt from its string form so the edit does not touch the adapter's object, then
        // made pending with type ISP and no start date.
        mandates.set(2, new JSONObject(mandates.get(2).toString()).put("status", "PENDING").put("mandateType", "ISP").put("startDate", ""));
        list.adapter.updateMandates("", mandates);
        // The expected list is the old order reversed. The edited row shows no buttons and no
        // dates.
        assertEquals(List.of("Pending false E N: 01-Jun-2024 To 31-Dec-2099", "Pending false PS X: 01-May-2024 To 31-Dec-2099",
                "Pending false  ISP: ", "Rejected rejected  : 01-Feb-2024 To 31-Dec-2099", "Approved true  : 10-Jan-2024 To 31-Dec-2099"), rows(list));
        // Row 0 now shows the bank of the mandate that was last before the update, not the bank of
        // the old row 0.
        assertEquals("Kotak Bank", row(list, 0).bankNameText.getText());
    }
}

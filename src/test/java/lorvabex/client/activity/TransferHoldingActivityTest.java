/*
 * Robolectric tests that drive the transfer-holding screen through AppRunner, which opens the home
 * activity with a stored config and clicks views by their id names, while a stub HTTP server from
 * AppRunner.server() answers the requests. The exchange code, the user type and a client JSON in
 * that config decide the screen's header, whether the broker ARN section shows, and which scheme
 * fields a search fills. Where a test swaps a route's reply, the handler that route returned is
 * put back in a finally block, so later tests get the usual stub replies. Replies come back
 * asynchronously, so the search helper polls AppRunner.settle until the awaited value appears.
 */
package lorvabex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import java.util.function.Function;
import java.util.function.Supplier;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;
import lorvabex.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferHoldingActivityTest {

    /**
     * Stores the exchange code, the user type and a client with name, IIN and UCC in the config,
     * opens home, then clicks btnTransferHolding and casts the activity that click started.
     */
    private static TransferHoldingActivity open(String exchange, String userType) throws Exception {
        JSONObject client = new JSONObject().put("investorName", "asha rao").put("iinNo", "IIN-5501").put("ucc", "UCC-2201");
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject().put(AppConfigStore.PLATFORM_TYPE, exchange)
                .put(AppConfigStore.USER_TYPE, userType).put(AppConfigStore.CLIENT_OBJECT, client.toString()));
        return (TransferHoldingActivity) AppRunner.click(home, "btnTransferHolding");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Searches and waits for the reply to fill the scheme field that the supplier reads. */
    private static void search(TransferHoldingActivity screen, Supplier<String> scheme, String expected) {
        AppRunner.click(screen, "searchButton");
        // Runs at most 20 settle rounds and stops early once the supplier returns the expected id,
        // so a slow reply still passes; if it never arrives, the assertion below reports the value
        // actually read.
        for (int i = 0; i < 20 && !scheme.get().equals(expected); i++) {
            AppRunner.settle();
        }
        assertEquals(expected, scheme.get());
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theScreenShowsTheInvestorAndBackOrCancelCloseIt() throws Exception {
        // Exchange "2" with an empty user type shows the investor code taken from ucc, here
        // UCC-2201.
        TransferHoldingActivity screen = open("2", "");
        assertEquals("Transfer Holding", text(screen, R.id.tvTitle));
        assertEquals("asha rao", text(screen, R.id.investorNameView));
        assertEquals("UCC-2201", text(screen, R.id.investorCodeView));
        AppRunner.click(screen, "ivBack");
        assertTrue(screen.isFinishing());
        // A fresh screen is needed because the first one is already finishing after the back
        // click.
        TransferHoldingActivity other = open("2", "");
        AppRunner.click(other, "cancelButton");
        assertTrue(other.isFinishing());
    }

    @Test
    public void theInvestorCodeFollowsTheExchange() throws Exception {
        // Each row holds an exchange code, the profile JSON and the expected code, showing the
        // precedence: on "1" iinNo beats customerid, on "2" ucc beats uccNumber, on "3" can beats
        // iinNo, and each falls back to the other key when the first is absent.
        String[][] cases = {{"1", "{\"iinNo\":\"I1\",\"customerid\":\"C1\"}", "I1"}, {"1", "{\"customerid\":\"C1\"}", "C1"},
                {"2", "{\"ucc\":\"U1\",\"uccNumber\":\"U2\"}", "U1"}, {"2", "{\"uccNumber\":\"U2\"}", "U2"},
                {"3", "{\"can\":\"M1\",\"iinNo\":\"I1\"}", "M1"}, {"3", "{\"canNumber\":\"M2\"}", "M2"}};
        for (String[] c : cases) {
            // The screen is launched by class name with the exchange and profile in the second
            // argument's JSON, not through the stored client config.
            Activity screen = AppRunner.open(TransferHoldingActivity.class.getName(),
                    new JSONObject().put("exchange", c[0]).put("profileData", new JSONObject(c[1])), new JSONObject());
            // The exchange and profile text are prefixed to the failure message so a failing row
            // can be identified.
            assertEquals(c[0] + c[1], c[2], text(screen, R.id.investorCodeView));
        }
    }

    @Test
    public void aBrokerChoosesAnArnFromTheServersList() throws Exception {
        // A broker on exchange "1" gets the ARN list from the server: three adapter entries, the
        // "Select ARN" placeholder followed by two ARNs.
        TransferHoldingActivity screen = open("1", "broker");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.brokerLayout).getVisibility());
        AutoCompleteTextView arns = screen.findViewById(R.id.arnDropdown);
        assertEquals(3, arns.getAdapter().getCount());
        assertEquals("Select ARN", arns.getAdapter().getItem(0));
        // The popup list isn't shown in the test, so the click listener is called directly with a
        // ListView that shares the dropdown's adapter.
        ListView list = new ListView(screen);
        list.setAdapter(arns.getAdapter());
        // Position 2 selects ARN-208831; position 0, the placeholder, resets the selection to an
        // empty string.
        arns.getOnItemClickListener().onItemClick(list, null, 2, 2);
        assertEquals("ARN-208831", screen.getSelectedArn());
        arns.getOnItemClickListener().onItemClick(list, null, 0, 0);
        assertEquals("", screen.getSelectedArn());
        assertEquals(View.GONE, open("1", "").findViewById(R.id.brokerLayout).getVisibility());

        // One-element arrays let the lambda write the query and reach the previous handler. By the
        // time a request arrives, arnList[0] holds the handler that route returned, so the wrapper
        // records the query and still gives the normal reply.
        String[] asked = new String[1];
        Function<HttpExchange, String>[] arnList = new Function[1];
        arnList[0] = AppRunner.server().route("/broker/transfer/exchange", exchange -> {
            asked[0] = exchange.getRequestURI().getQuery();
            return arnList[0].apply(exchange);
        });
        try {
            open("2", "broker");
        } finally {
            AppRunner.server().route("/broker/transfer/exchange", arnList[0]);
        }
        // The ARN request's query begins with exchange=2, so the list is requested for the
        // screen's own exchange.
        assertTrue(asked[0], asked[0].startsWith("exchange=2"));
    }

    @Test
    public void theRadiosChooseExchangeAndModeAndSearchFillsThatExchangesScheme() throws Exception {
        TransferHoldingActivity screen = open("1", "");
        // The physical radio sets holding mode "P"; with exchange "1" the search fills the NSE
        // scheme id and name.
        AppRunner.click(screen, "radioPhysical");
        assertEquals("P", screen.getHoldingMode());
        search(screen, screen::getNseSchemeId, "BLUEGR");
        assertEquals("Bluechip Equity Fund - Growth", screen.getNseSchemeName());
        // Choosing BSE switches the exchange type to "2", and the next search fills the BSE scheme
        // fields instead.
        AppRunner.click(screen, "radioBse");
        assertEquals("2", screen.getExchangeType());
        search(screen, screen::getBseSchemeId, "BE01-GR");
        // MFU sets exchange "3" and demat sets mode "D"; the search result lands in the BSE scheme
        // fields too, as the getters read show.
        AppRunner.click(screen, "radioMfu");
        AppRunner.click(screen, "radioDemat");
        assertEquals("D", screen.getHoldingMode());
        assertEquals("3", screen.getExchangeType());
        search(screen, screen::getBseSchemeId, "MF7781");
        assertEquals("Short Term Debt Fund - Growth", screen.getBseSchemeName());
    }

    @Test
    public void theLookupShowsTheServersMessageOrTheExpiredSession() throws Exception {
        TransferHoldingActivity screen = open("2", "");
        // A status-1 reply makes the screen show the server's message in a dialog and leave the
        // BSE scheme id empty.
        Function<HttpExchange, String> schemes = AppRunner.server().route("/transfer/schemes",
                exchange -> "{\"status\":1,\"message\":\"No holding found on this exchange\"}");
        try {
            AppRunner.click(screen, "searchButton");
        } finally {
            AppRunner.server().route("/transfer/schemes", schemes);
        }
        assertEquals("No holding found on this exchange", dialogMessage());
        assertEquals("", screen.getBseSchemeId());
        // Replacing the stored session makes the next request count as expired, which shows the
        // login dialog.
        AppConfigStore.getInstance(screen).put(AppConfigStore.SESSION, "SESSION=gone");
        AppRunner.click(screen, "searchButton");
        assertEquals("Please log in again to continue.", dialogMessage());
    }

    @Test
    public void nextShowsTheSchemeAndSubmitSendsTheTransfer() throws Exception {
        // Without a searched scheme and a folio, submit only toasts the required-fields message.
        TransferHoldingActivity empty = open("1", "");
        AppRunner.click(empty, "nextButton");
        AppRunner.click(empty, "submitButton");
        assertEquals("Scheme and folio are required", ShadowToast.getTextOfLatestToast());

        // The folio is set and a BSE scheme found before next, which copies the scheme name into
        // schemeView and shows the submit button.
        TransferHoldingActivity screen = open("2", "broker");
        ((EditText) screen.findViewById(R.id.folioView)).setText("FOL-77");
        search(screen, screen::getBseSchemeId, "BE01-GR");
        AppRunner.click(screen, "nextButton");
        assertEquals("Bluechip Equity Fund - Growth", text(screen, R.id.schemeView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submitButton).getVisibility());
        // Submit starts a WebActivity and toasts a transfer id of the form TRF followed by digits.
        assertTrue(AppRunner.click(screen, "submitButton") instanceof WebActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Transfer TRF\\d+ placed"));
        // Returning RESULT_OK for the web screen's request finishes the transfer screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }
}

/*
 * Robolectric tests of the BSE, NSE and MFU mandate forms, each opened from the home activity with
 * a client object stored under CLIENT_OBJECT. The helpers fill the BSE form's dates and type, or
 * submit and return the url of the WebActivity that opens. submitWith swaps one server route for a
 * single submit and returns the last toast. The tests check the values sent and kept, each form's
 * page, the single activation retry, validation and error messages, and the login dialog on a 401.
 */
package app.mandate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.activity.WebActivity;
import lorvabex.client.fragments.mandate.BseMandateFormActivity;
import lorvabex.client.fragments.mandate.NseMandateFormActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MandateFormTest {
    /**
     * The client JSON is stored as a string under CLIENT_OBJECT before the home screen opens. The
     * return value is the activity in front after the click.
     */
    static Activity open(String button, JSONObject client) throws Exception {
        return AppRunner.click(AppRunner.open(null, new JSONObject(),
                new JSONObject().put(AppConfigStore.CLIENT_OBJECT, client.toString())), button);
    }

    private static BseMandateFormActivity bseForm(JSONObject client) throws Exception {
        BseMandateFormActivity form = (BseMandateFormActivity) open("btnBseMandateForm", client);
        // The month is zero-based. 2024, 2, 5 shows 05-03-2024 and keeps 2024-03-05, and 2034, 11,
        // 31 keeps 2034-12-31.
        PickerTest.pick(form, "tvStartDate", 2024, 2, 5);
        PickerTest.pick(form, "tvEndDate", 2034, 11, 31);
        AppRunner.click(form, "rdPhysical");
        return form;
    }

    /** Submits the form; returns the address of the page it opens. */
    private static String submit(Activity form) {
        // The click must land on WebActivity, whose url extra is the page address.
        Activity page = AppRunner.click(form, "btnSubmit");
        assertEquals(WebActivity.class, page.getClass());
        return page.getIntent().getStringExtra("url");
    }

    /** Submits with the route answering as the handler does; returns the message shown. */
    private static String submitWith(Activity form, String path, Function<HttpExchange, String> handler) {
        // The old handler is restored in finally, so a failure route does not leak into the next
        // submit.
        Function<HttpExchange, String> old = AppRunner.server().route(path, handler);
        try {
            // The form must stay in front, meaning no page opened.
            assertEquals(form, AppRunner.click(form, "btnSubmit"));
            return ShadowToast.getTextOfLatestToast();
        } finally {
            AppRunner.server().route(path, old);
        }
    }

    @Test
    public void bseFormSubmitsAndOpensTheActivationPage() throws Exception {
        BseMandateFormActivity form = bseForm(new JSONObject().put("bseid", "B-7"));
        // Dates show day first in the view but are kept year first, and rdPhysical sets
        // mandateType to physical.
        assertEquals("05-03-2024", form.binding.tvStartDate.getText().toString());
        assertEquals("2024-03-05 2034-12-31 physical", form.startDate + " " + form.endDate + " " + form.mandateType);
        assertTrue(submit(form).contains("/mandates/bse/page?mandateCode=M2-"));
        // Exactly one logged call, whose first entry is the URL carrying the client's bseid before
        // the mandate code.
        assertEquals(1, form.apiLog.size());
        assertTrue(form.apiLog.get(0)[0].contains("bseid=B-7&mandateCode=M2-"));
        assertFalse(form.dialog.isShowing());
    }

    @Test
    public void bseActivationRefreshesOnceAfterAFailedStatus() throws Exception {
        // failActivationOnce in the client object is expected to fail the first activation. The
        // form then retries once: two logged calls, with isRetried and isActivationPending set.
        BseMandateFormActivity form = bseForm(new JSONObject().put("failActivationOnce", true));
        assertTrue(submit(form).contains("mandateCode=M2-"));
        assertTrue(form.isRetried && form.isActivationPending);
        assertEquals(2, form.apiLog.size());

        // The counter makes the activate replies' status 1, then 2. The form gives up after the
        // second non-zero status, so there are exactly two calls and the activation is no longer
        // pending.
        AtomicInteger calls = new AtomicInteger();
        BseMandateFormActivity failing = bseForm(new JSONObject());
        submitWith(failing, "/mandates/bse/activate", exchange -> "{\"status\":" + calls.incrementAndGet() + "}");
        assertEquals(2, calls.get());
        assertFalse(failing.isActivationPending);
    }

    @Test
    public void bseFormShowsWhatFails() throws Exception {
        // Opened without picking dates, so the first submit fails validation on startDate.
        BseMandateFormActivity form = (BseMandateFormActivity) open("btnBseMandateForm", new JSONObject());
        AppRunner.click(form, "btnSubmit");
        assertEquals("Fill in the startDate", ShadowToast.getTextOfLatestToast());
        // The error's message becomes the toast, and the progress dialog must be closed
        // afterwards.
        assertEquals("Down", submitWith(form, "/mandates/bse/register", exchange -> StubServer.error(exchange, 500, "Down")));
        assertFalse(form.dialog.isShowing());
    }

    @Test
    public void nseFormTakesATypeAndOpensTheAuthenticationPage() throws Exception {
        NseMandateFormActivity form = (NseMandateFormActivity) open("btnNseMandateForm", new JSONObject().put("customerid", "IIN-5"));
        AppRunner.click(form, "btnSubmit");
        assertEquals("Fill in the mandateType", ShadowToast.getTextOfLatestToast());
        // Pairs of button id and expected mandateType; each click must set the matching code.
        String[] types = {"rbAadhaarCard", "AA", "rdNetBanking", "net", "rbDebitCard", "debitcard"};
        for (int i = 0; i < types.length; i += 2) {
            AppRunner.click(form, types[i]);
            assertEquals(types[i + 1], form.mandateType);
        }
        assertTrue(submit(form).contains("/mandates/nse/page?mandateCode=M1-"));
    }

    @Test
    public void anExpiredSessionEndsEachFormsRequestWithTheLoginDialog() throws Exception {
        // Each pair is a button that opens a form and the one route that will answer 401 while the
        // other routes keep their default replies.
        String[][] steps = {{"btnBseMandateForm", "/mandates/bse/register"}, {"btnBseMandateForm", "/mandates/bse/activate"},
                {"btnNseMandateForm", "/mandates/nse/register"}, {"btnMfuMandateForm", "/mandates/mfu/register"},
                {"btnMfuMandateForm", "/mandates/mfu/link"}};
        for (String[] step : steps) {
            // BSE forms get their dates and type filled; NSE and MFU forms open with a customerid
            // in the client object.
            Activity form = step[0].startsWith("btnBse") ? bseForm(new JSONObject()) : open(step[0], new JSONObject().put("customerid", "IIN-5"));
            if (form instanceof NseMandateFormActivity) {
                // The NSE form needs a type chosen, or validation stops the submit before any
                // request.
                AppRunner.click(form, "rbAadhaarCard");
            }
            submitWith(form, step[1], exchange -> StubServer.error(exchange, 401, "Session expired"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The route path is the assertion message, so a failure names the step.
            assertEquals(step[1], "Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void mfuFormOpensTheAuthenticationPageOrShowsTheError() throws Exception {
        Activity form = open("btnMfuMandateForm", new JSONObject().put("customerid", "MFU-3"));
        // The default routes lead the MFU form to its page. A 500 from the link route then shows
        // its message as the toast.
        assertTrue(submit(form).contains("/mandates/mfu/page?mandateCode=M3-"));
        assertEquals("Down", submitWith(form, "/mandates/mfu/link", exchange -> StubServer.error(exchange, 500, "Down")));
    }
}

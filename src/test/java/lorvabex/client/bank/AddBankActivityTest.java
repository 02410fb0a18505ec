/*
 * Robolectric tests for the add-bank screen opened from home through btnAddBank, reading its state
 * through binding and the fields selectedAccType, ifscFound and appId while the stub server
 * answers. The flow the tests follow is: pick an account type and a bank, look up an IFSC to fill
 * branch and address, submit to get an application id starting with BANK, then upload a proof,
 * which needs that id. Other cases check each validation toast, the not-found dialog, a server
 * error shown as a toast, and the session-expired dialog on every request.
 */
package lorvabex.client.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import helper.AppConfigStore;
import lorvabex.AppRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddBankActivityTest {
    private static final String EXPIRED = "Please log in again to continue.";

    private static AddBankActivity open() throws Exception {
        return (AddBankActivity) AppRunner.click(AppRunner.open(null, new JSONObject(), new JSONObject()), "btnAddBank");
    }

    /**
     * Sets the IFSC text and clicks search; a lowercase code such as sbin0001234 is still found.
     */
    private static void lookUp(AddBankActivity screen, String ifsc) {
        screen.binding.ifscText.setText(ifsc);
        AppRunner.click(screen, "btnSearchIfsc");
    }

    /**
     * Writes a 3-byte temporary image and delivers it through onActivityResult with PICK_PROOF and
     * RESULT_OK, then settles so the asynchronous upload completes.
     */
    private static void upload(AddBankActivity screen) throws Exception {
        File proof = File.createTempFile("cheque", ".jpg");
        Files.write(proof.toPath(), new byte[] {1, 2, 3});
        AppRunner.click(screen, "btnUploadProof");
        screen.onActivityResult(AddBankActivity.PICK_PROOF, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        AppRunner.settle();
    }

    /** The message of the dialog now showing, which it then closes. */
    private static String dialog() {
        // The dialog is dismissed before its message is read, so the next call sees a newly shown
        // dialog; the message view stays readable after dismissal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aBankIsAddedWithItsLookedUpBranchThenItsProof() throws Exception {
        AddBankActivity screen = open();
        // Three account types; selecting index 1 gives "CA" once layOut and settle let the
        // selection listener run and the bank list finish loading, which hides its progress bar.
        assertEquals(3, screen.binding.accountTypeSpinner.getCount());
        screen.binding.accountTypeSpinner.setSelection(1, false);
        AppRunner.layOut(screen);
        AppRunner.settle();
        assertEquals("CA", screen.selectedAccType);
        assertEquals(View.GONE, screen.binding.bankListProgress.getVisibility());
        assertEquals("State Bank of India", screen.binding.bankSpinner.getItemAtPosition(2));
        screen.binding.bankSpinner.setSelection(2);
        lookUp(screen, "sbin0001234");
        assertTrue(screen.ifscFound);
        assertEquals("Connaught Place", screen.binding.branchText.getText().toString());
        assertEquals("11 Parliament Street, New Delhi 110001", screen.binding.addressText.getText().toString());
        screen.binding.accountNumberText.setText("50100012345");
        AppRunner.click(screen, "btnAddBankSubmit");
        assertEquals("Bank added", dialog());
        // The add reply's application id begins with BANK, and the proof upload that follows
        // depends on it.
        assertTrue(screen.appId.startsWith("BANK"));
        upload(screen);
        assertEquals("Proof uploaded", dialog());
    }

    @Test
    public void lookUpAndSubmitTellEachOutcome() throws Exception {
        AddBankActivity screen = open();
        // Submitting before any lookup, or uploading before the bank is added, stops with a toast
        // and sends nothing.
        AppRunner.click(screen, "btnAddBankSubmit");
        assertEquals("Choose a bank and search a valid IFSC first", ShadowToast.getTextOfLatestToast());
        upload(screen);
        assertEquals("Add the bank first", ShadowToast.getTextOfLatestToast());

        lookUp(screen, "HDFC0000123");
        assertTrue(screen.ifscFound);
        AppRunner.click(screen, "btnAddBankSubmit");
        assertEquals("Account number is required", ShadowToast.getTextOfLatestToast());
        // An unknown code clears ifscFound and shows the not-found dialog; the valid lookup just
        // before shows that a malformed code like 12AB also resets the flag rather than keeping
        // the earlier result.
        lookUp(screen, "HDFC0009999");
        assertFalse(screen.ifscFound);
        assertEquals("No data found against enter ifsc", dialog());
        lookUp(screen, "HDFC0000123");
        lookUp(screen, "12AB");
        assertFalse(screen.ifscFound);
        assertEquals("No data found against enter ifsc", dialog());

        // A 500 reply shows the server's message as a toast and hides the progress bar again.
        Function<HttpExchange, String> ifsc = AppRunner.server().route("/bank/ifsc", exchange -> StubServer.error(exchange, 500, "IFSC service down"));
        try {
            lookUp(screen, "HDFC0000123");
        } finally {
            AppRunner.server().route("/bank/ifsc", ifsc);
        }
        assertEquals("IFSC service down", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
    }

    @Test
    public void anExpiredSessionShowsTheSessionDialogOnEachRequest() throws Exception {
        AddBankActivity screen = open();
        lookUp(screen, "HDFC0000123");
        screen.binding.accountNumberText.setText("50100012345");
        // After the session is replaced, submit, lookup and upload each end in the expired dialog,
        // and on a new home screen even opening the add-bank screen does.
        AppConfigStore.getInstance(screen).put(AppConfigStore.SESSION, "SESSION=gone");
        AppRunner.click(screen, "btnAddBankSubmit");
        assertEquals(EXPIRED, dialog());
        lookUp(screen, "HDFC0000123");
        assertEquals(EXPIRED, dialog());
        upload(screen);
        assertEquals(EXPIRED, dialog());
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject());
        AppConfigStore.getInstance(home).put(AppConfigStore.SESSION, "SESSION=gone");
        AppRunner.click(home, "btnAddBank");
        assertEquals(EXPIRED, dialog());
    }
}

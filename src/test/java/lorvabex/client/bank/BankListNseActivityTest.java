/*
 * Tests the NSE bank list screen opened from home through btnNseBankList, which downloads the bank
 * file from /bank/nse/file, keeps it at bankFile and turns its CODE,Name lines into "Name (CODE)"
 * entries in banks shown in a list. A status-1 reply toasts the server's message and leaves the
 * list empty, and an expired session shows the login dialog.
 */
package lorvabex.client.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import helper.AppConfigStore;
import lorvabex.AppRunner;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankListNseActivityTest {

    @Test
    public void theBankListFileIsDownloadedKeptAndShown() throws Exception {
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject());
        BankListNseActivity screen = (BankListNseActivity) AppRunner.click(home, "btnNseBankList");
        // Whatever dialog the screen showed while loading is closed once the download ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The raw file is kept as downloaded; its line SBIN,State Bank of India becomes the entry
        // State Bank of India (SBIN).
        assertTrue(new String(Files.readAllBytes(screen.bankFile.toPath()), "UTF-8").contains("SBIN,State Bank of India\n"));
        assertEquals(Arrays.asList("HDFC Bank (HDFC)", "ICICI Bank (ICIC)", "State Bank of India (SBIN)"), screen.banks);
        // The list has no child rows until it is laid out; after that there is one row per entry.
        AppRunner.layOut(screen);
        assertEquals(3, screen.binding.bankList.getChildCount());
    }

    @Test
    public void aRefusedListOrExpiredSessionTellsTheUser() throws Exception {
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject());
        // The route is swapped only for the click that opens the screen and is restored in
        // finally.
        Function<HttpExchange, String> file = AppRunner.server().route("/bank/nse/file", exchange -> "{\"status\":1,\"message\":\"No bank list today\"}");
        BankListNseActivity screen;
        try {
            screen = (BankListNseActivity) AppRunner.click(home, "btnNseBankList");
        } finally {
            AppRunner.server().route("/bank/nse/file", file);
        }
        assertEquals("No bank list today", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.banks.isEmpty());

        // The session is replaced in the store shared through home, so the next open shows the
        // login dialog.
        AppConfigStore.getInstance(home).put(AppConfigStore.SESSION, "SESSION=gone");
        AppRunner.click(home, "btnNseBankList");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

/*
 * Tests EmailVerificationActivity, reached from the launcher's email code button, against the stub
 * server's code routes. The helpers drive the screen: resend waits out the 60-second countdown and
 * asks for a code, verify enters a code, and both wait until the matching progress view is hidden.
 * AuthRoutes.codeOf gives the code the server issued for a token. with() swaps a route's answer
 * for the length of one action, which lets a test reach the error and session-expired branches.
 */
package lorvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import helper.AppConfigStore;
import lorvabex.AppRunner;

import java.time.Duration;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.AuthRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {

    private static EmailVerificationActivity open() throws Exception {
        JSONObject client = new JSONObject().put("email", "asha@example.com");
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject().put(AppConfigStore.CLIENT_OBJECT, client.toString()));
        return (EmailVerificationActivity) AppRunner.click(home, "btnEmailOtp");
    }

    /** Lets replies come back until the request's progress is gone (bounded). */
    private static void await(EmailVerificationActivity screen, View progress) {
        // The loop runs at most 40 rounds of settle() and stops early once the progress view is
        // hidden or the screen is finishing.
        for (int i = 0; i < 40 && progress.getVisibility() == View.VISIBLE && !screen.isFinishing(); i++) {
            AppRunner.settle();
        }
    }

    private static void resend(EmailVerificationActivity screen) {
        // Advancing the main looper's clock by 60 seconds ends the countdown, which re-enables the
        // resend link before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.binding.tvSmsResendEmail.performClick();
        await(screen, screen.binding.resendProgress);
    }

    private static void verify(EmailVerificationActivity screen, String code) {
        screen.binding.pinEntry.setText(code);
        screen.binding.btnVerifyMailOtp.performClick();
        await(screen, screen.binding.verifyProgress);
    }

    /** Runs the action while the stand-in answers the path as given, to reach an error branch. */
    private static void with(String path, Function<HttpExchange, String> answer, Runnable action) {
        // Calls to with() can be nested, as in the last test. Each call restores the route it
        // replaced in its finally block, so the routes are put back in reverse order.
        Function<HttpExchange, String> old = AppRunner.server().route(path, answer);
        try {
            action.run();
        } finally {
            AppRunner.server().route(path, old);
        }
    }

    private static void assertUsable(EmailVerificationActivity screen, String message) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("Verify", screen.binding.btnVerifyMailOtp.getText().toString());
        assertEquals(View.GONE, screen.binding.verifyProgress.getVisibility());
        assertEquals(View.GONE, screen.binding.resendProgress.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.tvSmsResendEmail.getVisibility());
        // The screen must not still block touches from a request that has ended.
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private static void assertSessionExpired() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Dismissing the dialog stops it from being taken as the newest dialog by a later check.
        dialog.dismiss();
    }

    @Test
    public void theScreenNamesTheEmailEnablesVerifyAtSixCharactersAndOffersResendAfterAMinute() throws Exception {
        EmailVerificationActivity screen = open();
        assertTrue(screen.binding.tvMessage.getText().toString().endsWith("asha@example.com"));
        assertEquals("Resend code in 60 s", screen.binding.tvSmsResendEmail.getText().toString());
        assertFalse(screen.binding.tvSmsResendEmail.isEnabled());
        // The verify button is enabled only at six characters: five leave it off, and clearing the
        // field turns it off again.
        screen.binding.pinEntry.setText("12345");
        assertFalse(screen.binding.btnVerifyMailOtp.isEnabled());
        screen.binding.pinEntry.setText("123456");
        assertTrue(screen.binding.btnVerifyMailOtp.isEnabled());
        screen.binding.pinEntry.setText("");
        assertFalse(screen.binding.btnVerifyMailOtp.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Resend code", screen.binding.tvSmsResendEmail.getText().toString());
        assertTrue(screen.binding.tvSmsResendEmail.isEnabled());
        AppRunner.click(screen, "iv_bck_mail");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resendKeepsTheNewTokenWhoseCodeIsMailed() throws Exception {
        EmailVerificationActivity screen = open();
        resend(screen);
        String first = screen.getToken();
        // The code issued for a new token is six characters long.
        assertEquals(6, AuthRoutes.codeOf(first).length());
        resend(screen);
        assertNotEquals(first, screen.getToken());
        // After a second resend, the server no longer holds a code for the first token.
        assertEquals(null, AuthRoutes.codeOf(first));
        // Passing null asserts that no toast has been shown.
        assertUsable(screen, null);
    }

    @Test
    public void theRightCodeStoresTheSessionAndMovesOnToTheStart() throws Exception {
        EmailVerificationActivity screen = open();
        // The session is read before verifying so the test can prove that verifying replaced it.
        String before = AppConfigStore.getInstance(screen).getSession();
        resend(screen);
        verify(screen, AuthRoutes.codeOf(screen.getToken()));
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppConfigStore store = AppConfigStore.getInstance(screen);
        assertNotEquals(before, store.getSession());
        assertEquals("U-101", store.getString(AppConfigStore.UID));
        assertEquals("3", store.getString(AppConfigStore.LEVEL_NO));
        assertEquals("client", store.getUserType());
        assertEquals("asha rao", store.getClientObject().optString("investorName"));
    }

    @Test
    public void wrongCodeAndFailedRequestsShowTheMessageAndLeaveTheScreenUsable() throws Exception {
        EmailVerificationActivity screen = open();
        verify(screen, "000000");
        assertUsable(screen, "Invalid or expired code");
        // A server error leaves the screen usable and shows the server's message.
        with("/otp/verify", exchange -> StubServer.error(exchange, 500, "Code service down"), () -> verify(screen, "123456"));
        assertUsable(screen, "Code service down");
        with("/otp/resend", exchange -> StubServer.error(exchange, 500, "Mail is down"), () -> resend(screen));
        assertUsable(screen, "Mail is down");
        // A 401 reply opens the dialog asking the user to log in again, instead of a toast.
        with("/otp/verify", exchange -> StubServer.error(exchange, 401, "Session expired"), () -> verify(screen, "123456"));
        assertSessionExpired();

        // With the verify route answering success, the screen moves on to the login request. That
        // lets the inner calls test login failures: a 500 reply shows its message, and a 401 reply
        // opens the session-expired dialog.
        with("/otp/verify", exchange -> StubServer.ok(new JSONObject()), () -> {
            with(StubServer.LOGIN_PATH, exchange -> StubServer.error(exchange, 500, "No session today"), () -> verify(screen, "123456"));
            assertUsable(screen, "No session today");
            with(StubServer.LOGIN_PATH, exchange -> StubServer.error(exchange, 401, "gone"), () -> verify(screen, "123456"));
            assertSessionExpired();
        });
    }
}

/*
 * Tests the onboarding screen opened from home through btnOnboarding, a FragmentActivity holding
 * an ApplicantFragment and a HostFragment in two containers whose spinner choices feed the
 * application. btnSend opens DocSubmitActivity with an applicationId extra starting with "ONB-",
 * and that screen submits a document and shows its status. Further cases check that an expired
 * session shows the login dialog on each request and that an unknown application id is reported as
 * a toast.
 */
package lorvabex.common.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;
import onboarding.ui.ApplicantFragment;
import onboarding.ui.HostFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the latest dialog shows the login message, then dismisses it so the next check
     * sees a new dialog.
     */
    private static void assertSessionDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void sendingTheStepsOpensTheDocumentScreenWhichSubmitsTheDocument() throws Exception {
        FragmentActivity onboarding = (FragmentActivity) AppRunner.click(AppRunner.open(null, new JSONObject(), new JSONObject()), "btnOnboarding");
        ApplicantFragment applicant = (ApplicantFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.applicantContainer);
        HostFragment host = (HostFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.hostContainer);
        // Account type index 1 and host item index 3 read back as "JO" and "Delhi" once layOut and
        // settle let the selection listeners run.
        applicant.binding.accountTypeSpinner.setSelection(1, false);
        host.binding.itemSpinner.setSelection(3, false);
        AppRunner.layOut(onboarding);
        AppRunner.settle();
        assertEquals("JO Delhi", applicant.getAccountType() + " " + host.getSelectedItem());

        Activity document = AppRunner.click(onboarding, "btnSend");
        assertTrue(document instanceof DocSubmitActivity);
        String id = document.getIntent().getStringExtra("applicationId");
        assertTrue(id.startsWith("ONB-"));
        assertEquals("Application " + id, text(document, R.id.tvApplicationId));
        AppRunner.click(document, "btnSubmitDocument");
        assertEquals("Document submitted", text(document, R.id.tvDocumentStatus));
    }

    @Test
    public void anExpiredSessionShowsTheDialogForEachRequestAndAnUnknownApplicationTellsTheUser() throws Exception {
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject());
        AppConfigStore store = AppConfigStore.getInstance(home);
        // The working session is saved so it can be restored for the final unknown-application
        // check.
        String session = store.getSession();
        store.put(AppConfigStore.SESSION, "SESSION=gone");
        // Opening the onboarding screen and sending each make a request, so each shows the login
        // dialog, which makes exactly two dialogs with a message view.
        Activity onboarding = AppRunner.click(home, "btnOnboarding");
        assertSessionDialog();
        AppRunner.click(onboarding, "btnSend");
        assertSessionDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null).count());

        // Built directly with the id ONB-0: submitting first hits the expired session, and once
        // the session is restored the server reports the id as unknown.
        Activity document = Robolectric.buildActivity(DocSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocSubmitActivity.class).putExtra("applicationId", "ONB-0")).setup().get();
        AppRunner.click(document, "btnSubmitDocument");
        assertSessionDialog();
        store.put(AppConfigStore.SESSION, session);
        AppRunner.click(document, "btnSubmitDocument");
        assertEquals("No such application", ShadowToast.getTextOfLatestToast());
    }
}

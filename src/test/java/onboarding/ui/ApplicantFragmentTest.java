/*
 * Robolectric tests that reach the onboarding screen from the home screen and drive the applicant
 * form's spinners one selection at a time. They check the account type code for each spinner
 * position, that the ten joint-holder views show only for the joint types, and the self/family
 * code for each holder. The onboarding and choose helpers are package-visible because
 * HostFragmentTest drives its own spinners with them.
 */
package onboarding.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import databinding.ApplicantBinding;
import lorvabex.AppRunner;
import lorvabex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicantFragmentTest {

    static FragmentActivity onboarding() throws Exception {
        // The home screen is opened with no class name and empty JSON objects, then its
        // "btnOnboarding" button is clicked. The cast expects that click to land on a
        // FragmentActivity.
        return (FragmentActivity) AppRunner.click(AppRunner.open(null, new JSONObject(), new JSONObject()), "btnOnboarding");
    }

    /** Chooses an entry as a user would (setSelection(int)'s shadow hands the listener no view). */
    static void choose(Activity activity, Spinner spinner, int position) {
        spinner.setSelection(position, false);
        // Laying out and then settling makes the listener's view changes and any queued work
        // finish before the caller asserts.
        AppRunner.layOut(activity);
        AppRunner.settle();
    }

    private static void assertJointHolders(int visibility, ApplicantBinding b) {
        // All ten joint-holder views are expected to share one visibility at any time.
        for (View view : new View[]{b.jointHolderView1, b.jointHolderView2, b.jointHolderView3, b.jointHolderView4,
                b.jointHolderView5, b.jointHolderView6, b.jointHolderView7, b.jointHolderView8, b.jointHolderView9, b.jointHolderView10}) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    @Test
    public void accountTypeShowsOrHidesTheJointHoldersAndEachLabelGivesItsCode() throws Exception {
        FragmentActivity activity = onboarding();
        ApplicantFragment applicant = (ApplicantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.applicantContainer);
        ApplicantBinding b = applicant.binding;
        // The default position 0 gives "SI", with the joint holders hidden.
        assertEquals("SI", applicant.getAccountType());
        assertJointHolders(View.GONE, b);

        choose(activity, b.accountTypeSpinner, 1);
        assertEquals("JO", applicant.getAccountType());
        assertJointHolders(View.VISIBLE, b);
        // Position 0 gives "S" and position 1 gives "F". Spinners 1, 2 and 4 are moved to 1 while
        // the third stays at 0, so the expected codes are "F S F" and "F".
        choose(activity, b.firstSelfFamilySpinner, 1);
        choose(activity, b.secondSelfFamilySpinner, 1);
        choose(activity, b.fourthSelfFamilySpinner, 1);
        assertEquals("F S F", applicant.getFirstSelfFamily() + " " + applicant.getThirdSelfFamily() + " " + applicant.getFourthSelfFamily());
        assertEquals("F", applicant.getSecondSelfFamily());
        choose(activity, b.thirdSelfFamilySpinner, 1);
        // The first spinner is moved back to 0, so it returns to "S". This checks that a spinner's
        // code follows its latest choice and that the other spinners keep theirs.
        choose(activity, b.firstSelfFamilySpinner, 0);
        assertEquals("S F", applicant.getFirstSelfFamily() + " " + applicant.getThirdSelfFamily());

        // The joint holders hide again for "SI", and position 2 gives "AS", which shows them as
        // "JO" does.
        choose(activity, b.accountTypeSpinner, 0);
        assertEquals("SI", applicant.getAccountType());
        assertJointHolders(View.GONE, b);
        choose(activity, b.accountTypeSpinner, 2);
        assertEquals("AS", applicant.getAccountType());
        assertJointHolders(View.VISIBLE, b);
    }
}

/*
 * Robolectric test of the host form on the onboarding screen. It checks that residence-type
 * positions 0 to 4 give the codes "1" to "5", and that the item spinner shows the list the server
 * returned, in order.
 */
package onboarding.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import helper.ApiHelper;
import lorvabex.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {

    @Test
    public void residenceLabelsGiveCodesOneToFiveAndTheItemsComeFromTheServer() throws Exception {
        FragmentActivity activity = ApplicantFragmentTest.onboarding();
        HostFragment host = (HostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer);
        // The loop counts down from 4, so each selection differs from the one before, starting
        // from the default 0. Position 3, for example, must give "4".
        for (int position = 4; position >= 0; position--) {
            ApplicantFragmentTest.choose(activity, host.binding.residenceTypeSpinner, position);
            assertEquals(String.valueOf(position + 1), host.getResidenceType());
        }
        // ApiHelper.items holds the list last read from the server. The spinner is expected to
        // show the same four entries, with the first one selected by default.
        assertEquals(Arrays.asList("Karnataka", "Maharashtra", "Tamil Nadu", "Delhi"), ApiHelper.items);
        assertEquals(4, host.binding.itemSpinner.getCount());
        assertEquals("Karnataka", host.getSelectedItem());
        ApplicantFragmentTest.choose(activity, host.binding.itemSpinner, 2);
        assertEquals("Tamil Nadu", host.getSelectedItem());
    }
}

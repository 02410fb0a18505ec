/*
 * Checks that starting with no named screen opens HomeActivity, and that its profile button opens
 * ProfileDetailsActivity showing the stored investor name with each word capitalised.
 */
package lorvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import helper.AppConfigStore;
import lorvabex.activity.HomeActivity;
import lorvabex.common.onboarding.signature.ProfileDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensTheLauncherWhoseButtonsOpenTheScreens() throws Exception {
        // The name is stored in lower case so the assertion below shows that the profile screen
        // capitalises it.
        JSONObject client = new JSONObject().put("investorName", "asha rao");
        Activity home = AppRunner.open(null, new JSONObject(),
                new JSONObject().put(AppConfigStore.CLIENT_OBJECT, client.toString()));
        assertTrue(home instanceof HomeActivity);

        Activity profile = AppRunner.click(home, "btnProfile");
        assertTrue(profile instanceof ProfileDetailsActivity);
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.tvInvestorName)).getText().toString());
    }
}

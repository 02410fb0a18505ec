/*
 * Robolectric tests of the profile details screen, opened through AppRunner with a JSON profile
 * and a platform type. The first test checks which profile keys reach which text views, the
 * title-casing of names and holding text, the "NA" fallbacks, which bank slots make it into the
 * bank list, and that the back arrow finishes the screen. The second test checks that platforms
 * "1", "2" and "3" each read the client id and the holding from their own keys, and which
 * fallbacks show on a bare profile.
 */
package lorvabex.common.onboarding.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import lorvabex.AppRunner;
import lorvabex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsActivityTest {

    /**
     * The profile goes in as its JSON text under "result", and the platform goes under
     * "platformType" in a second object. The cast holds only if AppRunner hands back the started
     * activity of the class whose name it is given.
     */
    private static ProfileDetailsActivity open(String platform, JSONObject result) throws Exception {
        return (ProfileDetailsActivity) AppRunner.open(ProfileDetailsActivity.class.getName(),
                new JSONObject().put("result", result.toString()), new JSONObject().put("platformType", platform));
    }

    private static String text(ProfileDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndItsCompleteBanksThenBackCloses() throws Exception {
        // Parts of this fixture are chosen to hit edge cases. mobileNo is the text "null".
        // nominee2Name is absent. Bank 2 has no accountType2. Bank 3 gives its code under
        // neftOrIfscCode3 instead of ifscCode3.
        JSONObject result = new JSONObject()
                .put("investorName", "asha RAO").put("customerid", "C-101")
                .put("holdingNatureDescription", "single").put("mobileNo", "null").put("email", "asha@example.com")
                .put("firstHolderPAN", "ABCDE1234F").put("nominee1Name", "ravi rao").put("nominee3Name", "meera rao")
                .put("bankName1", "State Bank").put("accountNo1", "1111").put("accountType1", "Savings").put("ifscCode1", "SBIN0000001")
                .put("bankName2", "Canara Bank").put("accountNo2", "2222").put("ifscCode2", "CNRB0000002")
                .put("bankName3", "Axis Bank").put("accountNo3", "3333").put("accountType3", "Current").put("neftOrIfscCode3", "UTIB0000003");
        ProfileDetailsActivity activity = open("1", result);

        assertEquals("Profile Details", activity.binding.toolbar.tvTitle.getText().toString());
        // "asha RAO" becomes "Asha Rao", so each word is expected to start upper case and have the
        // rest lower-cased.
        assertEquals("Asha Rao", text(activity, R.id.tvInvestorName));
        assertEquals("Single", text(activity, R.id.tvHolding));
        assertEquals("C-101", text(activity, R.id.tvClientId));
        // The literal text "null" is expected to show as "NA", the same as a missing value.
        assertEquals("NA", text(activity, R.id.tvMobile));
        assertEquals("asha@example.com", text(activity, R.id.tvEmail));
        assertEquals("ABCDE1234F", text(activity, R.id.tvPan));
        // Only nominees 1 and 3 exist, and they are joined by a comma with no space. The missing
        // second nominee leaves no empty slot.
        assertEquals("Ravi Rao,Meera Rao", text(activity, R.id.tvNominee));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvBankLabel).getVisibility());
        // The RecyclerView makes its rows only on layout, so getChildAt(0) would find nothing
        // before this call.
        AppRunner.layOut(activity);
        // Three bank slots give two items. Bank 2, the one lacking an account type, is expected to
        // be dropped.
        assertEquals(2, activity.bankAdapter.getItemCount());
        assertEquals("State Bank", ((TextView) activity.binding.rvBank.getChildAt(0).findViewById(R.id.tvBankName)).getText().toString());
        // The second item is bank 3, and its IFSC is taken from neftOrIfscCode3.
        assertEquals("UTIB0000003", activity.bankAdapter.items.get(1).ifsc);

        activity.binding.toolbar.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformPicksTheClientIdAndHoldingKeys() throws Exception {
        // A single profile carries the keys of every platform. Platform 1 reads customerid and
        // holdingNatureDescription, platform 2 reads uccNumber and holding, and platform 3 reads
        // canNumber and holdingCode.
        JSONObject result = new JSONObject().put("customerid", "NSE-1").put("holdingNatureDescription", "joint")
                .put("uccNumber", "UCC-2").put("holding", "anyone or survivor").put("canNumber", "CAN-3").put("holdingCode", "JO");
        ProfileDetailsActivity nse = open("1", result);
        assertEquals("NSE-1", text(nse, R.id.tvClientId));
        assertEquals("Joint", text(nse, R.id.tvHolding));
        ProfileDetailsActivity bse = open("2", result);
        assertEquals("UCC-2", text(bse, R.id.tvClientId));
        assertEquals("Anyone Or Survivor", text(bse, R.id.tvHolding));
        ProfileDetailsActivity mfu = open("3", result);
        assertEquals("CAN-3", text(mfu, R.id.tvClientId));
        // Platform 3 shows the code "JO" as "Joint", not as the raw code.
        assertEquals("Joint", text(mfu, R.id.tvHolding));

        // An unknown holding code, no bank and no nominee: the fallbacks show.
        ProfileDetailsActivity bare = open("3", new JSONObject().put("holdingCode", "XX").put("LoginUserType", "Broker"));
        // The holding falls back to "Not Available", but the client id falls back to an empty
        // string rather than "NA". The nominee shows "NA" and the bank label is hidden.
        assertEquals("Not Available", text(bare, R.id.tvHolding));
        assertEquals("", text(bare, R.id.tvClientId));
        assertEquals("NA", text(bare, R.id.tvNominee));
        assertEquals(View.GONE, bare.findViewById(R.id.tvBankLabel).getVisibility());
    }
}

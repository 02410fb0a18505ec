package lorvabex.activity;

import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import helper.AppConfigStore;
import lorvabex.R;

/** A failed verify request: shows the error and gives the button and touches back. */
public class VerifyErrorHandler implements Response.ErrorListener {
    private final EmailVerificationActivity activity;

    public VerifyErrorHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "verifyOtp");
        giveBack(activity);
    }

    /** Stops the verify progress, shows the button's label again and lets touches through. */
    public static void giveBack(EmailVerificationActivity activity) {
        activity.binding.verifyProgress.stop();
        activity.binding.btnVerifyMailOtp.setText(R.string.txt_verify);
        // Undoes the window-wide touch block; clearing the flag when it isn't set changes nothing.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}

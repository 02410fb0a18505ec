package lorvabex.activity;

import android.view.View;
import android.view.WindowManager;

import com.android.volley.Response;

import helper.ApiHelper;

import org.json.JSONObject;

/** The resend reply: keeps the new token (or shows the server's message) and shows the resend text again. */
public class ResendResponseHandler implements Response.Listener<JSONObject> {
    private final EmailVerificationActivity activity;

    public ResendResponseHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject reply) {
        // A missing status counts as failure here (default 1), unlike replies read with optInt's
        // default of 0.
        if (reply.optInt("status", 1) == 0) {
            activity.setToken(reply.optJSONObject("result").optString("token"));
        } else {
            ApiHelper.showSnackbar(activity.binding.tvSmsResendEmail, reply.optString("message"), activity);
        }
        // Runs on both outcomes, so the resend text and touches always return.
        showResend(activity);
    }

    /** Stops the resend progress, shows the resend text and lets touches through. */
    public static void showResend(EmailVerificationActivity activity) {
        activity.binding.resendProgress.stop();
        activity.binding.tvSmsResendEmail.setVisibility(View.VISIBLE);
        // Removes the not-touchable flag so the screen takes input again.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}

package lorvabex.activity;

import com.android.volley.Response;

import helper.ApiHelper;

import org.json.JSONObject;

/** The verify reply: a right code asks for the session; else the server's message and the button back. */
public class VerifyResponseHandler implements Response.Listener<JSONObject> {
    private final EmailVerificationActivity activity;

    public VerifyResponseHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject reply) {
        // Only status 0 is a right code; a missing status defaults to 1, a failure.
        if (reply.optInt("status", 1) == 0) {
            activity.requestSession();
            // The button stays busy; the session handlers give it back or leave the screen.
            return;
        }
        ApiHelper.showSnackbar(activity.binding.btnVerifyMailOtp, reply.optString("message"), activity);
        VerifyErrorHandler.giveBack(activity);
    }
}

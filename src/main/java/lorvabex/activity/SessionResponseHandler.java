/*
 * Handles the reply to the session request made after a verified code. A good session is written
 * to the config store and the app restarts at the home screen. Anything else shows a message and
 * gives the verify button back through VerifyErrorHandler.giveBack.
 */
package lorvabex.activity;

import android.content.Intent;

import com.android.volley.Response;

import helper.ApiHelper;
import helper.AppConfigStore;
import lorvabex.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The session reply: stores the signed-in user for the other screens and moves on to the app's start. */
public class SessionResponseHandler implements Response.Listener<String> {
    private final EmailVerificationActivity activity;

    public SessionResponseHandler(int branch, EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The general message stays unless the reply parses and carries its own "message".
        String message = activity.getString(R.string.txt_something_went_wrong);
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject session = reply.optJSONObject("result");
            // A missing status counts as 1, so only an explicit 0 together with a "result" object
            // is success.
            if (reply.optInt("status", 1) == 0 && session != null) {
                AppConfigStore store = AppConfigStore.getInstance(activity);
                store.put(AppConfigStore.UID, session.optString("uid"));
                store.put(AppConfigStore.LEVEL_NO, session.optString("levelNo"));
                store.put(AppConfigStore.USER_TYPE, session.optString("userType"));
                // String.valueOf turns a missing "client" object into the text "null" rather than
                // failing.
                store.put(AppConfigStore.CLIENT_OBJECT, String.valueOf(session.optJSONObject("client")));
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from home can't
                // return to this screen.
                activity.startActivity(new Intent(activity, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                return;
            }
            message = reply.optString("message", message);
        } catch (JSONException e) {
            // not JSON: the general message
        }
        ApiHelper.showSnackbar(activity.binding.btnVerifyMailOtp, message, activity);
        VerifyErrorHandler.giveBack(activity);
    }
}

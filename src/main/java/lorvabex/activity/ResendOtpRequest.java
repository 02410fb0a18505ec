package lorvabex.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/** The resend request: the same POST as the verify one. */
public class ResendOtpRequest extends VerifyOtpRequest {
    public ResendOtpRequest(String url, JSONObject body, EmailVerificationActivity activity,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same URL, body, activity and listeners handling as the verify request.
        super(url, body, activity, listener, errorListener);
    }
}

package addbank;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import lorvabex.R;

import lorvabex.activity.AppApplication;
import lorvabex.client.bank.AddBankActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry policy tied to the add-bank screen, with a fixed timeout of 50000 ms and a fixed retry
 * count of 2.
 */
public final class SessionErrorListener implements RetryPolicy {
    public final AddBankActivity activity;

    public SessionErrorListener(AddBankActivity addBankActivity) {
        this.activity = addBankActivity;
    }

    @Override
    public final int getCurrentRetryCount() {
        return 2;
    }

    @Override
    public final int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public final void retry(VolleyError volleyError) throws VolleyError {
        Intrinsics.checkNotNullParameter(volleyError, "error");
        // Only a 401 shows the session-expired message (posted to the UI thread); the error then ends the
        // request (no retry). The AppApplication instance made here is new, not the running application.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
            new AppApplication().showAlertDialog(this.activity, this.activity.getString(R.string.txt_session_expired), this.activity.getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
        }
        throw volleyError;
    }
}

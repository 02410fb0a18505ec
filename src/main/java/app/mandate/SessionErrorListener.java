package app.mandate;

import com.arhamshare.mobile.app.R;

import lorvabex.activity.AppApplication;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/**
 * Shows the session-expired prompt when a request fails with HTTP 401.
 */
public final class SessionErrorListener implements i3.s_2 {

    public final BseUploadMandateActivity activity;

    public SessionErrorListener(BseUploadMandateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.v_2 error) {
        // Only 401 shows the prompt; other errors are ignored.
        if (error.n.a == 401) {
            {
                new AppApplication().showAlertDialog(activity, activity.getString(R.string.txt_session_expired),
                        activity.getString(R.string.txt_please_login_again_for_continue), "sessionExpired");
            }
        }
    }

    /**
     * Fixed values of 50000 and 2 returned to the request library.
     */
    @Override
    public int g() {
        return 50000;
    }

    @Override
    public int i() {
        return 2;
    }
}

package lorvabex.client.activity

import lorvabex.R
import lorvabex.activity.AppApplication

/** A 401 reply to the ARN list request opens the session-expired dialog. */
class SessionExpiredCallback(private val activity: TransferHoldingActivity) : (Int) -> Unit {
    override fun invoke(statusCode: Int) {
        // Only 401 opens the dialog; other status codes do nothing here. The dialog is opened with
        // the SESSION_EXPIRED kind.
        if (statusCode == 401) {
            (activity.application as AppApplication).showAlertDialog(activity, activity.getString(R.string.txt_session_expired),
                activity.getString(R.string.txt_please_login_again_for_continue), AppApplication.SESSION_EXPIRED)
        }
    }
}

package onboarding.ui

import lorvabex.activity.AppApplication
import lorvabex.common.onboarding.DocSubmitActivity
import com.arhamshare.mobile.app.R
import i3.s_2
import i3.v_2

/**
 * Only a 401 status leads to the login-again dialog; every other error passes through this handler
 * with no action. The tag "sessionExpired" is passed with the dialog.
 */
class DocSubmitSessionErrorHandlerB(private val activity: DocSubmitActivity) :
    s_2 {
    override fun e(error: v_2) {
        // 401: the session has expired, ask the user to log in again
        if (error.n.a == 401) {
            (activity.application as AppApplication).showAlertDialog(
                activity,
                activity.getString(R.string.txt_session_expired),
                activity.getString(R.string.txt_please_login_again_for_continue),
                "sessionExpired"
            )
        }
    }

    override fun g(): Int = 50000

    override fun i(): Int = 50000
}

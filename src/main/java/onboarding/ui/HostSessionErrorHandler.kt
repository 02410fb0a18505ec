package onboarding.ui

import lorvabex.activity.AppApplication
import com.arhamshare.mobile.app.R
import i3.s_2
import i3.v_2

/**
 * Only a 401 status leads to the login-again dialog. Every other error passes through with no
 * action, and the strings come from the host fragment.
 */
class HostSessionErrorHandler(private val host: HostFragment) : s_2 {
    override fun e(error: v_2) {
        // 401: the session has expired, ask the user to log in again
        if (error.n.a == 401) {
            (host.Q0().application as AppApplication).showAlertDialog(
                host.d0(),
                host.l0(R.string.txt_session_expired),
                host.l0(R.string.txt_please_login_again_for_continue),
                "sessionExpired"
            )
        }
    }

    override fun g(): Int = 50000

    override fun i(): Int = 50000
}

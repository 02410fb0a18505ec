package onboarding.ui

import lorvabex.activity.AppApplication
import lorvabex.R
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError

/**
 * Only a 401 status leads to the login-again dialog. Every other error passes through with no
 * action, and the strings come from the host fragment.
 */
class HostSessionErrorHandler(private val host: HostFragment) : RetryPolicy {
    override fun retry(error: VolleyError) {
        // 401: the session has expired, ask the user to log in again (showAlertDialog posts it to the
        // main thread, as Volley calls this off it; Volley retries until this throws)
        if (error.networkResponse.statusCode == 401) {
            (host.requireActivity().application as AppApplication).showAlertDialog(
                host.requireContext(),
                host.getString(R.string.txt_session_expired),
                host.getString(R.string.txt_please_login_again_for_continue),
                "sessionExpired"
            )
        }
        throw error
    }

    override fun getCurrentTimeout(): Int = 50000

    override fun getCurrentRetryCount(): Int = 50000
}

package onboarding.ui

import lorvabex.activity.AppApplication
import lorvabex.common.onboarding.DocSubmitActivity
import lorvabex.R
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError

/**
 * Only a 401 status leads to the login-again dialog; every other error passes through this handler
 * with no action. The tag "sessionExpired" is passed with the dialog.
 */
class DocSubmitSessionErrorHandler(private val activity: DocSubmitActivity) :
    RetryPolicy {
    override fun retry(error: VolleyError) {
        // 401: the session has expired, ask the user to log in again (showAlertDialog posts it to the
        // main thread, as Volley calls this off it; Volley retries until this throws)
        if (error.networkResponse.statusCode == 401) {
            (activity.application as AppApplication).showAlertDialog(
                activity,
                activity.getString(R.string.txt_session_expired),
                activity.getString(R.string.txt_please_login_again_for_continue),
                "sessionExpired"
            )
        }
        throw error
    }

    override fun getCurrentTimeout(): Int = 50000

    override fun getCurrentRetryCount(): Int = 50000
}

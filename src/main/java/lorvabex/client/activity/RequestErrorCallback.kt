package lorvabex.client.activity

import com.android.volley.VolleyError
import helper.ApiHelper

/** Shows a failed ARN list request to the user. */
class RequestErrorCallback(private val activity: TransferHoldingActivity) : (VolleyError) -> Unit {
    override fun invoke(error: VolleyError) {
        // An empty tag, as the transfer request's own errors use.
        ApiHelper.handleError(error, activity.mSession, activity, "")
    }
}

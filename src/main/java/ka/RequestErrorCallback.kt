package ka

import com.android.volley.VolleyError
import helper.ApiHelper
import lorvabex.client.activity.TransferHoldingActivity

/** Shows a failed ARN list request to the user. */
class RequestErrorCallback(private val activity: TransferHoldingActivity) : (VolleyError) -> Unit {
    override fun invoke(error: VolleyError) {
        ApiHelper.handleError(error, activity.mSession, activity, "")
    }
}

/*
 * Builds the transfer body from values the screen's other listeners stored on the activity, then
 * posts it with ApiRequest and shows the loader while it runs.
 */
package lorvabex.client.activity

import android.content.Intent
import android.view.View
import common.ApiUrls
import core.LoaderUtils
import helper.ApiHelper
import lorvabex.R
import lorvabex.activity.WebActivity
import network.ApiRequest
import org.json.JSONObject

/**
 * Submit: sends the transfer (exchange, investor, scheme, folio, ARN, holding mode) and shows the
 * outcome; a placed transfer opens the reply's authorisation page, whose OK closes the screen.
 */
class ViewClickListener(private val type: Int, private val activity: TransferHoldingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val store = activity.mSession
        // Values go out as they stand, such as the empty ARN that picking "Select ARN" leaves.
        val body = JSONObject().put("exchange", activity.exchangeType).put("investorCode", activity.investorCode)
            .put("schemeCode", activity.schemeCode).put("folioNumber", activity.folioNumber)
            .put("arnNumber", activity.selectedArn).put("holdingMode", activity.holdingMode)
        ApiRequest(activity, store).post("https://" + store.getDomainName() + store.getBasePath() + ApiUrls.transferUrl, body,
            { if (it) LoaderUtils.show(activity) else LoaderUtils.hide() }, { reply ->
                val result = reply.optJSONObject("result") ?: JSONObject()
                // optInt gives 0 when "status" is missing, so such a reply counts as placed.
                if (reply.optInt("status") != 0) {
                    ApiHelper.showSnackbar(view, reply.optString("message"), activity)
                } else {
                    // An absent "result" falls back to an empty object, so the transfer id and
                    // page URL become empty text rather than an error.
                    ApiHelper.showSnackbar(view, activity.getString(R.string.txt_transfer_placed, result.optString("transferId")), activity)
                    // The page opens through resultLauncher, whose callback handles its return.
                    activity.resultLauncher.launch(Intent(activity, WebActivity::class.java)
                        .putExtra("title", activity.getString(R.string.transfer_holding))
                        .putExtra("url", result.optString("authUrl")).putExtra("isShowLoader", true))
                }
            }, { ApiHelper.handleError(it, store, activity, "") }, {})
    }
}

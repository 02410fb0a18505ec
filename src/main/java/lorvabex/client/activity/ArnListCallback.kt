package lorvabex.client.activity

import org.json.JSONObject

/** The ARN list reply: its result's "data" ARNs fill the ARN dropdown. */
class ArnListCallback(private val activity: TransferHoldingActivity) : (String) -> Unit {
    override fun invoke(response: String) {
        val data = JSONObject(response).optJSONObject("result")?.optJSONArray("data")
        val arns = ArrayList<String>()
        // A missing result or data gives an empty list, so the dropdown is filled but empty.
        for (i in 0 until (data?.length() ?: 0)) arns.add(data!!.optString(i))
        TransferHoldingActivity.populateArnDropdown(activity, arns)
    }
}

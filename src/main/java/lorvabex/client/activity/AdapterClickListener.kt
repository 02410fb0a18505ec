package lorvabex.client.activity

import android.view.View
import android.widget.AdapterView

/** The ARN chosen in the dropdown; the "Select ARN" entry keeps none. */
class AdapterClickListener(private val type: Int, private val activity: TransferHoldingActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val arn = parent.getItemAtPosition(position).toString()
        // The placeholder maps to an empty ARN, which the transfer body then sends as is.
        activity.selectedArn = if (arn == "Select ARN") "" else arn
    }
}

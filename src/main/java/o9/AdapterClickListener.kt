package o9

import android.view.View
import android.widget.AdapterView
import lorvabex.client.activity.TransferHoldingActivity

/** The ARN chosen in the dropdown; the "Select ARN" entry keeps none. */
class AdapterClickListener(private val type: Int, private val activity: TransferHoldingActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val arn = parent.getItemAtPosition(position).toString()
        activity.selectedArn = if (arn == "Select ARN") "" else arn
    }
}

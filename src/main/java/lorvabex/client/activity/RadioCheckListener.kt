/*
 * Turns the checked exchange radio into the activity's exchange code, which the search and submit
 * requests send.
 */
package lorvabex.client.activity

import android.widget.RadioGroup
import lorvabex.R

/** The exchange radios of the transfer screen: "1" NSE, "2" BSE, "3" MFU. */
class RadioCheckListener(private val type: Int, private val activity: TransferHoldingActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id leaves the code as it was.
        when (checkedId) {
            R.id.radioNse -> activity.exchangeType = "1"
            R.id.radioBse -> activity.exchangeType = "2"
            R.id.radioMfu -> activity.exchangeType = "3"
        }
    }
}

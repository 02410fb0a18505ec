package lorvabex.client.activity

import android.widget.RadioGroup
import lorvabex.R

/** The holding mode radios of the transfer screen: "D" demat, "P" physical. */
class RadioCheckedListener(private val type: Int, private val activity: TransferHoldingActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Other ids leave holdingMode unchanged; it feeds both the scheme search and the transfer
        // body.
        when (checkedId) {
            R.id.radioDemat -> activity.holdingMode = "D"
            R.id.radioPhysical -> activity.holdingMode = "P"
        }
    }
}

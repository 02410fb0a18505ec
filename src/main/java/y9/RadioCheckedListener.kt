package y9

import android.widget.RadioGroup
import lorvabex.R
import lorvabex.client.activity.TransferHoldingActivity

/** The holding mode radios of the transfer screen: "D" demat, "P" physical. */
class RadioCheckedListener(private val type: Int, private val activity: TransferHoldingActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radioDemat -> activity.holdingMode = "D"
            R.id.radioPhysical -> activity.holdingMode = "P"
        }
    }
}

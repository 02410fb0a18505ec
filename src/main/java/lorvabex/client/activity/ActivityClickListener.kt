package lorvabex.client.activity

import android.view.View

/** The transfer screen's clicks: 0 (back) closes it, 1 (search) looks up the scheme for the chosen exchange and mode. */
class ActivityClickListener(private val activity: TransferHoldingActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type but 0 searches, with the mode, group and exchange the screen last set.
        if (type == 0) {
            activity.finish()
        } else {
            activity.fetchSchemeHoldings(activity.holdingMode, activity.holdingGroup, activity.exchangeType)
        }
    }
}

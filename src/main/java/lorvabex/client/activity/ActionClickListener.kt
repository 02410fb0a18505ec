package lorvabex.client.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import lorvabex.R

/** Next: takes the looked-up scheme of the exchange and the folio typed, shows the scheme and offers submit. */
class ActionClickListener(private val activity: TransferHoldingActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value but "1" takes the BSE values, so MFU ("3") also gets BSE's scheme.
        val nse = activity.exchangeType == "1"
        activity.schemeCode = if (nse) activity.nseSchemeId else activity.bseSchemeId
        // Trimmed so spaces around the typed folio aren't sent.
        activity.folioNumber = activity.findViewById<EditText>(R.id.folioView)!!.text.toString().trim()
        activity.findViewById<TextView>(R.id.schemeView)!!.text = if (nse) activity.nseSchemeName else activity.bseSchemeName
        // Submit appears only after Next, once the scheme and folio are set.
        activity.findViewById<View>(R.id.submitButton)!!.visibility = View.VISIBLE
    }
}

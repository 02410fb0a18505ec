package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.arhamshare.mobile.app.R
import le.l_2

/**
 * Turns the residence type label into a numeric string code from "1" to "5". For example,
 * "Business" becomes "3" and "Unspecified" becomes "5".
 */
class ResidenceTypeSpinnerListener(private val host: HostFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        i: Int,
        l: Long,
    ) {
        val binding = host.binding
        val selection = binding.residenceTypeSpinner.selectedItem.toString()
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)
        // The first matching branch wins. A label matching none of them leaves residenceType at
        // its previous value.
        when {
            l_2.C(selection, "Residential or Business", true) -> host.residenceType = "1"
            l_2.C(selection, "Residential", true) -> host.residenceType = "2"
            l_2.C(selection, "Business", true) -> host.residenceType = "3"
            l_2.C(selection, "Registered Office", true) -> host.residenceType = "4"
            l_2.C(selection, "Unspecified", true) -> host.residenceType = "5"
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

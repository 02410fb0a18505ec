/*
 * Turns the residence-type spinner's label into a string code from "1" to "5" and stores it in
 * HostFragment.residenceType, after giving the shown item the selected background.
 */
package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import lorvabex.R

class ResidenceTypeSpinnerListener(private val host: HostFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        val binding = host.binding
        val selection = binding.residenceTypeSpinner.selectedItem.toString()
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)
        // Branches are tried in order with case-insensitive whole-string equality. So
        // "Residential" maps to "2" and is not caught by "Residential or Business", and a label
        // not listed keeps the previous residenceType.
        when {
            selection.equals("Residential or Business", true) -> host.residenceType = "1"
            selection.equals("Residential", true) -> host.residenceType = "2"
            selection.equals("Business", true) -> host.residenceType = "3"
            selection.equals("Registered Office", true) -> host.residenceType = "4"
            selection.equals("Unspecified", true) -> host.residenceType = "5"
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

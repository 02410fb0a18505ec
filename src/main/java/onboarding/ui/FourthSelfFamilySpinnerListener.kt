/*
 * Records the fourth self/family spinner's choice on ApplicantFragment.fourthSelfFamily as a
 * one-letter code, "Self" becoming "S" and "Family" becoming "F", with case ignored. The label is
 * read from the binding's spinner, and the shown item gets the selected background.
 */
package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import lorvabex.R

class FourthSelfFamilySpinnerListener(private val fragment: ApplicantFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        val binding = fragment.binding
        val selection = binding.fourthSelfFamilySpinner.selectedItem.toString()
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)
        // Any other label leaves fourthSelfFamily as it was.
        when {
            selection.equals("Self", true) -> fragment.fourthSelfFamily = "S"
            selection.equals("Family", true) -> fragment.fourthSelfFamily = "F"
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

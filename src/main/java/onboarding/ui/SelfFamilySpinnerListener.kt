/*
 * Stores the first self/family spinner's choice in ApplicantFragment.firstSelfFamily as "S" for
 * "Self" or "F" for "Family", with case ignored. The label comes from the binding's spinner, and
 * the shown item gets the selected background.
 */
package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import lorvabex.R

class SelfFamilySpinnerListener(private val fragment: ApplicantFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        val binding = fragment.binding
        val selection = binding.firstSelfFamilySpinner.selectedItem.toString()
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)
        // Any other label leaves firstSelfFamily as it was.
        when {
            selection.equals("Self", true) -> fragment.firstSelfFamily = "S"
            selection.equals("Family", true) -> fragment.firstSelfFamily = "F"
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

/*
 * Copies the ApiHelper.items entry at the selected position into HostFragment.selectedItem and
 * gives the shown item the selected background.
 */
package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import lorvabex.R
import helper.ApiHelper

class ArraySelectionSpinnerListener(private val host: HostFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        // Position indexes ApiHelper.items directly, so that list must match the spinner's entries
        // in order and length.
        host.selectedItem = ApiHelper.items[position]
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

/*
 * Maps the account-type spinner's chosen label to a code stored in ApplicantFragment.accountType
 * and shows or hides the joint-holder section to match. Each selection reads the fragment's
 * current binding and gives the shown item the selected background. The Single branch then hides
 * the ten joint-holder views itself, while the Joint and Survivor branches hand the showing to the
 * fragment's showJointHolderViews.
 */
package onboarding.ui

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import lorvabex.R

class AccountTypeSpinnerListener(private val fragment: ApplicantFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        val binding = fragment.binding
        // The label comes from the spinner's selectedItem, not from position.
        val selection = binding.accountTypeSpinner.selectedItem.toString()
        (adapterView?.getChildAt(0) as TextView).setBackgroundResource(R.drawable.spinner_selected_item)

        // Matching ignores case, so "single" also counts as Single.
        if (selection.equals("Single", true)) {
            fragment.accountType = "SI"
            binding.jointHolderView1.visibility = View.GONE
            binding.jointHolderView2.visibility = View.GONE
            binding.jointHolderView3.visibility = View.GONE
            binding.jointHolderView4.visibility = View.GONE
            binding.jointHolderView5.visibility = View.GONE
            binding.jointHolderView6.visibility = View.GONE
            binding.jointHolderView7.visibility = View.GONE
            binding.jointHolderView8.visibility = View.GONE
            binding.jointHolderView9.visibility = View.GONE
            binding.jointHolderView10.visibility = View.GONE
        } else {
            // Any label other than the three handled leaves accountType and the joint-holder views
            // unchanged.
            when {
                selection.equals("Joint", true) -> {
                    fragment.accountType = "JO"
                    fragment.showJointHolderViews()
                }
                selection.equals("Survivor", true) -> {
                    fragment.accountType = "AS"
                    fragment.showJointHolderViews()
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}

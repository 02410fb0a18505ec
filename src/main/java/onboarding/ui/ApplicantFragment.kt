/*
 * Holds the applicant step's choices in plain string fields that the spinner listeners fill.
 * onCreateView inflates the layout and gives each of the five spinners its own listener, built
 * with this fragment so it can write back into it. The fields start empty, so anything reading
 * them before a selection sees empty strings. The fragment only wires the listeners and exposes
 * binding, the fields and showJointHolderViews.
 */
package onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import databinding.ApplicantBinding
import lorvabex.R

/** Onboarding's applicant step: the account type (codes SI / JO / AS) and each applicant's self/family choice (S / F). */
class ApplicantFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it earlier, for example through showJointHolderViews,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ApplicantBinding
    var accountType = ""
    var firstSelfFamily = ""
    var secondSelfFamily = ""
    var thirdSelfFamily = ""
    var fourthSelfFamily = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_applicant, container, false)
        binding.accountTypeSpinner.onItemSelectedListener = AccountTypeSpinnerListener(this)
        // The first self/family spinner uses SelfFamilySpinnerListener, while the second to fourth
        // have their own numbered listener classes; each receives this fragment.
        binding.firstSelfFamilySpinner.onItemSelectedListener = SelfFamilySpinnerListener(this)
        binding.secondSelfFamilySpinner.onItemSelectedListener = SecondSelfFamilySpinnerListener(this)
        binding.thirdSelfFamilySpinner.onItemSelectedListener = ThirdSelfFamilySpinnerListener(this)
        binding.fourthSelfFamilySpinner.onItemSelectedListener = FourthSelfFamilySpinnerListener(this)
        return binding.root
    }

    /** Shows the ten joint-holder views again (a joint or survivor account). */
    fun showJointHolderViews() {
        with(binding) {
            // Only sets each view VISIBLE; it needs onCreateView to have run first.
            for (view in listOf(jointHolderView1, jointHolderView2, jointHolderView3, jointHolderView4, jointHolderView5,
                jointHolderView6, jointHolderView7, jointHolderView8, jointHolderView9, jointHolderView10)) {
                view.visibility = View.VISIBLE
            }
        }
    }
}

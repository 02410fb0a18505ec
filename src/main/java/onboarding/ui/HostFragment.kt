/*
 * Sets up the host step. onCreateView wires the residence-type spinner, then requests the
 * onboarding item list from a URL built from the stored domain and base path. The reply's result
 * array replaces the shared ApiHelper.items list, which then backs the item spinner's adapter. The
 * spinner gets its selection listener only once that adapter is set. Request errors go to
 * ApiHelper.handleError.
 */
package onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import common.ApiUrls
import databinding.HostBinding
import helper.ApiHelper
import helper.AppConfigStore
import lorvabex.R
import network.ApiRequest
import org.json.JSONObject

/** Onboarding's host step: the residence type (codes 1 to 5) and an item of the server's list. */
class HostFragment : Fragment() {
    lateinit var binding: HostBinding
    var residenceType = ""
    var selectedItem = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_host, container, false)
        binding.residenceTypeSpinner.onItemSelectedListener = ResidenceTypeSpinnerListener(this)
        val store = AppConfigStore.getInstance(requireContext())
        // The loading and status callbacks are empty lambdas, so no loader shows while the list
        // loads.
        ApiRequest(requireContext(), store, HostSessionErrorHandler(this)).send(
            "https://" + store.domainName + store.basePath + ApiUrls.ONBOARDING_ITEMS, {}, { reply ->
                val list = JSONObject(reply).getJSONArray("result")
                // The list is shared through ApiHelper, so it is cleared first. Without this, a
                // second view creation would append every item again.
                ApiHelper.items.clear()
                for (i in 0 until list.length()) ApiHelper.items.add(list.getString(i))
                binding.itemSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, ApiHelper.items)
                binding.itemSpinner.onItemSelectedListener = ArraySelectionSpinnerListener(this)
            }, { ApiHelper.handleError(it, store, requireActivity(), "") }, {})
        return binding.root
    }
}

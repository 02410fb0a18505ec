/*
 * Inflates the fund list screen, hooks a vertical RecyclerView to a FundAdapter and starts the
 * shimmer, then requests the fund list for the selected user. The reply and failures go to three
 * handler objects that each receive this fragment. The loading callback hides the shimmer once
 * loading ends.
 */
package app.funds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FundAdapter;
import common.ApiUrls;
import config.ConfigJsonUtil;
import databinding.FundListBinding;
import helper.AppConfigStore;
import lorvabex.R;
import network.ApiRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/** The fund list: a shimmer while the list loads, then the funds of the server's reply. */
public class FundListFragment extends Fragment {
    public ArrayList<JSONObject> fundList = new ArrayList<>();
    public ArrayList allFunds = new ArrayList();
    public FundListBinding binding;
    public FundAdapter adapter;
    public AppConfigStore configStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fund_list, container, false);
        configStore = AppConfigStore.getInstance(requireContext());
        // The adapter starts empty; rows appear only when something calls setFunds.
        adapter = new FundAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recycleView.setAdapter(adapter);
        binding.progressLayout.startShimmer();
        String url = "https://" + configStore.getDomainName() + configStore.getBasePath() + ApiUrls.FUND_LIST
                + "selectedUser=" + ConfigJsonUtil.getSelectedUser(configStore);
        // The lambda returns Unit because the callback is a Kotlin function type; a true value
        // leaves the shimmer running.
        new ApiRequest(requireContext(), configStore).send(url, loading -> {
            if (!loading) {
                binding.progressLayout.stopShimmer();
                binding.progressLayout.setVisibility(View.GONE);
            }
            return kotlin.Unit.INSTANCE;
        }, new FundListResponseHandler(this), new ProgressResponseHandler(this), new SessionExpiredHandler(this));
        return binding.getRoot();
    }
}

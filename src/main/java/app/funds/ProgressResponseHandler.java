package app.funds;

import helper.ApiHelper;
import helper.AppConfigStore;

import i3.v_2;

import databinding.FundListBinding;

/**
 * Ends the progress state on the fund list screen, then passes the response on with the fragment's
 * config store.
 */
public final class ProgressResponseHandler extends ee.k_2 implements de.l_2 {
    public final FundListFragment fragment;

    public ProgressResponseHandler(FundListFragment fundListFragment) {
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object i(Object obj) {
        v_2 apiResponse = (v_2) obj;
        FundListBinding fundListBinding = this.fragment.binding;
        if (fundListBinding == null) {
            ee.j_2.i("binding");
            throw null;
        }
        fundListBinding.progressLayout.c();
        FundListBinding fundListBinding2 = this.fragment.binding;
        if (fundListBinding2 == null) {
            ee.j_2.i("binding");
            throw null;
        }
        // 8 is View.GONE, so the layout also gives up its space.
        fundListBinding2.progressLayout.setVisibility(8);
        AppConfigStore appConfigStore = this.fragment.configStore;
        ee.j_2.b(appConfigStore);
        ApiHelper.openDocument(apiResponse, appConfigStore, this.fragment.requireActivity(), "");
        return sd.i_2.a;
    }
}

package app.orders;

import helper.ApiHelper;
import helper.AppConfigStore;

import i3.q;
import i3.v_2;

/**
 * Opens the document from a response, with listenerId choosing the branch.
 */
public final class ResultListener implements q.a_2 {
    public final int listenerId;
    public final OrdersFragment owner;

    public ResultListener(OrdersFragment ordersFragment, int i) {
        this.listenerId = i;
        this.owner = ordersFragment;
    }

    @Override
    public final void j(v_2 apiResponse) {
        switch (this.listenerId) {
            case 0:
                OrdersFragment ordersFragment = this.owner;
                // requireActivity throws when the fragment is not attached, so the response is
                // dropped unless the fragment is still added.
                if (ordersFragment.isAdded() && ordersFragment.isAdded()) {
                    ee.j_2.b(apiResponse);
                    AppConfigStore appConfigStore = ordersFragment.configStore;
                    ee.j_2.b(appConfigStore);
                    ApiHelper.openDocument(apiResponse, appConfigStore, ordersFragment.requireActivity(), "");
                }
                return;
            default:
                OrdersFragment ordersFragment2 = this.owner;
                // Same guard as above. The document opens only while the fragment is still
                // attached.
                if (ordersFragment2.isAdded()) {
                    ee.j_2.b(apiResponse);
                    AppConfigStore appConfigStore2 = ordersFragment2.configStore;
                    ee.j_2.b(appConfigStore2);
                    ApiHelper.openDocument(apiResponse, appConfigStore2, ordersFragment2.requireActivity(), "");
                }
                return;
        }
    }
}

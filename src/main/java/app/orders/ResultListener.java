/*
 * Error callback shared by the orders requests. In every branch the fragment must still be added
 * before anything runs, since requireActivity throws once the fragment is detached. The error then
 * goes to ApiHelper.handleError with the fragment's config store and activity.
 */
package app.orders;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a failed order request's error (ApiHelper.handleError), with listenerId choosing the branch.
 */
public final class ResultListener implements Response.ErrorListener {
    /**
     * 0 selects the first case; every other value goes to default, which does the same work.
     */
    public final int listenerId;
    public final OrdersFragment owner;

    public ResultListener(OrdersFragment owner, int listenerId) {
        this.listenerId = listenerId;
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.listenerId) {
            case 0:
                OrdersFragment ordersFragment = this.owner;
                if (ordersFragment.isAdded() && ordersFragment.isAdded()) {
                    // checkNotNull throws if Volley passes a null error; the config store check
                    // below throws the same way when configStore was never set.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(error);
                    AppConfigStore appConfigStore = ordersFragment.configStore;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appConfigStore);
                    ApiHelper.handleError(error, appConfigStore, ordersFragment.requireActivity(), "");
                }
                return;
            default:
                OrdersFragment ordersFragment2 = this.owner;
                // Same guard as above. The error shows only while the fragment is still
                // attached.
                if (ordersFragment2.isAdded()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(error);
                    AppConfigStore appConfigStore2 = ordersFragment2.configStore;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appConfigStore2);
                    ApiHelper.handleError(error, appConfigStore2, ordersFragment2.requireActivity(), "");
                }
                return;
        }
    }
}

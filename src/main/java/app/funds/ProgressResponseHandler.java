/*
 * Error callback for the fund list request. It stops the shimmer placeholder on the fragment's
 * progress layout, removes that layout, and passes the Volley error to ApiHelper.handleError with
 * the fragment's config store and activity.
 */
package app.funds;

import android.view.View;

import helper.ApiHelper;
import helper.AppConfigStore;

import com.android.volley.VolleyError;

import databinding.FundListBinding;

public final class ProgressResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FundListFragment fragment;

    public ProgressResponseHandler(FundListFragment fundListFragment) {
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument arrives untyped through Function1; anything other than a VolleyError makes
        // the cast throw ClassCastException.
        VolleyError error = (VolleyError) value;
        FundListBinding fundListBinding = this.fragment.binding;
        if (fundListBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fundListBinding.progressLayout.stopShimmer();
        FundListBinding fundListBinding2 = this.fragment.binding;
        if (fundListBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE, so the layout also gives up its space.
        fundListBinding2.progressLayout.setVisibility(View.GONE);
        AppConfigStore appConfigStore = this.fragment.configStore;
        // configStore must be set by now; checkNotNull throws when it is null, before any error is
        // shown.
        kotlin.jvm.internal.Intrinsics.checkNotNull(appConfigStore);
        ApiHelper.handleError(error, appConfigStore, this.fragment.requireActivity(), "");
        return kotlin.Unit.INSTANCE;
    }
}

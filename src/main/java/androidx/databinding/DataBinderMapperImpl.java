/*
 * Tells the data binding runtime which hand-written ViewDataBinding to build for a layout.
 * getDataBinder compares the layout id against sixteen known layouts and wraps the view in the
 * matching class, so DataBindingUtil.inflate can return these types to fragments and activities.
 * Any other layout gets null, and nothing here maps tags or BR ids.
 */
package androidx.databinding;

import android.view.View;

import bindings.ProfileDetailsBinding;
import databinding.ActivityBseMandateFormBinding;
import databinding.FilterBinding;
import databinding.FragBseOrderAdapterBinding;
import databinding.FragmentDateFilterBinding;
import databinding.FragmentDateRangeReportBinding;
import databinding.FundListBinding;
import databinding.MandateListAdapterBinding;
import databinding.UploadMandateBseActivityBinding;
import databinding.UploadMandateNseActivityBinding;
import databinding.ApplicantBinding;
import databinding.HostBinding;
import databinding.ActivityTransferHoldingBinding;
import databinding.EmailVerificationBinding;
import lorvabex.R;

/** Maps each bound layout to its hand-written binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The ids are checked in order and each matches one branch; a new bound layout needs its
        // own branch here, or its lookup returns null.
        if (layoutId == R.layout.activity_profile_details) {
            return new ProfileDetailsBinding(component, view);
        }
        if (layoutId == R.layout.frag_bse_order_adapter) {
            return new FragBseOrderAdapterBinding(component, view);
        }
        // fragment_orders is bound by FilterBinding, the type OrdersFragment expects, not by a
        // class named after the layout.
        if (layoutId == R.layout.fragment_orders) {
            return new FilterBinding(component, view);
        }
        if (layoutId == R.layout.fragment_fund_list) {
            return new FundListBinding(component, view);
        }
        if (layoutId == R.layout.upload_mandate_bse_activity) {
            return new UploadMandateBseActivityBinding(component, view);
        }
        if (layoutId == R.layout.upload_mandate_nse_activity) {
            return new UploadMandateNseActivityBinding(component, view);
        }
        if (layoutId == R.layout.activity_add_bank) {
            return new databinding.AddBankBinding(component, view);
        }
        if (layoutId == R.layout.activity_bank_list) {
            return new databinding.BankListBinding(component, view);
        }
        if (layoutId == R.layout.fragment_applicant) {
            return new ApplicantBinding(component, view);
        }
        if (layoutId == R.layout.fragment_host) {
            return new HostBinding(component, view);
        }
        if (layoutId == R.layout.activity_transfer_holding) {
            return new ActivityTransferHoldingBinding(component, view);
        }
        if (layoutId == R.layout.activity_email_verification) {
            return new EmailVerificationBinding(component, view);
        }
        if (layoutId == R.layout.mandate_list_adapter) {
            return new MandateListAdapterBinding(component, view);
        }
        if (layoutId == R.layout.activity_bse_mandate_form) {
            return new ActivityBseMandateFormBinding(component, view);
        }
        if (layoutId == R.layout.fragment_date_filter) {
            return new FragmentDateFilterBinding(component, view);
        }
        if (layoutId == R.layout.fragment_date_range_report) {
            return new FragmentDateRangeReportBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only a single root view is handled; an inflation that yields several views gets null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout is ever found by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are known, so each one converts to null.
        return null;
    }
}

/*
 * Holds the start and end date texts of the date-range report, found once by id under the root,
 * using the same ids as the date filter's layout.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout fragment_date_range_report. */
public class FragmentDateRangeReportBinding extends LayoutBinding {
    public final TextView tvStartDate;
    public final TextView tvEndDate;

    public FragmentDateRangeReportBinding(Object component, View root) {
        super(component, root);
        tvStartDate = root.findViewById(R.id.tvStartDate);
        tvEndDate = root.findViewById(R.id.tvEndDate);
    }
}

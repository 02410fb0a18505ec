/*
 * Holds the start and end date texts of the date filter, found once by id; DateFilterFragment
 * inflates it and opens a picker on each tap.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout fragment_date_filter. */
public class FragmentDateFilterBinding extends LayoutBinding {
    public final TextView tvStartDate;
    public final TextView tvEndDate;

    public FragmentDateFilterBinding(Object component, View root) {
        super(component, root);
        tvStartDate = root.findViewById(R.id.tvStartDate);
        tvEndDate = root.findViewById(R.id.tvEndDate);
    }
}

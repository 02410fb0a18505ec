/*
 * Holds the order list screen's views, each found once by id in the constructor: the all and
 * pending switches, the search button, the order list and a nested date-fields binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

/** Binding of layout fragment_orders: the list switches, the date range and the order list. */
public class FilterBinding extends LayoutBinding {
    public final DateFieldsBinding dateFields;
    public final View btnAllOrders;
    public final View btnPendingOrders;
    public final View btnSearch;
    public final RecyclerView rvOrders;

    public FilterBinding(Object component, View root) {
        super(component, root);
        // The date fields get their own binding rooted at the dateFields view, so their lookups
        // search only that subtree.
        dateFields = new DateFieldsBinding(component, root.findViewById(R.id.dateFields));
        btnAllOrders = root.findViewById(R.id.btnAllOrders);
        btnPendingOrders = root.findViewById(R.id.btnPendingOrders);
        btnSearch = root.findViewById(R.id.btnSearch);
        rvOrders = root.findViewById(R.id.rvOrders);
    }
}

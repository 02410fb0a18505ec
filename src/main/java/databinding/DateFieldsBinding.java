package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout layout_date_fields: the from and to dates of a filter. */
public class DateFieldsBinding extends LayoutBinding {
    public final TextView fromDateText;
    public final TextView toDateText;

    /**
     * FilterBinding builds this over its dateFields view, so both ids are looked up only within
     * that subtree.
     */
    public DateFieldsBinding(Object component, View root) {
        super(component, root);
        fromDateText = root.findViewById(R.id.fromDateText);
        toDateText = root.findViewById(R.id.toDateText);
    }
}

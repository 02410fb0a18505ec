/*
 * Holds the bank list screen's views, both found once by id in the constructor: the recycler view,
 * and a toolbar with its own nested binding over the toolbar view.
 */
package databinding;

import android.view.View;

import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ToolbarBinding;
import lorvabex.R;

/** Binding of layout activity_bank_list: the NSE banks. */
public class BankListBinding extends LayoutBinding {
    public final ToolbarBinding toolbar;
    public final RecyclerView bankList;

    public BankListBinding(Object component, View root) {
        super(component, root);
        toolbar = new ToolbarBinding(component, root.findViewById(R.id.toolbar));
        bankList = root.findViewById(R.id.bankList);
    }
}

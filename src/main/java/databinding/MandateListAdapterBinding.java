/*
 * Holds the views of one mandate row, found once by id under the row's root when the binding is
 * built and kept in final fields. Text fields carry the bank, holder, account, codes, amount,
 * status and date range, and a separate layout wraps the mandate type text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout mandate_list_adapter: one mandate row. */
public class MandateListAdapterBinding extends LayoutBinding {
    public final TextView bankNameText;
    public final TextView investorNameText;
    public final TextView accountNoText;
    public final TextView umrNoText;
    public final TextView clientCodeText;
    public final TextView amountText;
    public final TextView statusText;
    /**
     * The type text has its own container field, so the whole block can be hidden rather than
     * leaving an empty text.
     */
    public final View mandateTypeLayout;
    public final TextView mandateTypeText;
    /**
     * The three action buttons are typed as View, so any clickable view in the layout fits, and
     * only View methods are reachable without a cast.
     */
    public final View primaryActionButton;
    public final View secondaryActionButton;
    public final View extraActionButton;
    public final TextView dateRangeText;

    public MandateListAdapterBinding(Object component, View root) {
        super(component, root);
        bankNameText = root.findViewById(R.id.bankNameText);
        investorNameText = root.findViewById(R.id.investorNameText);
        accountNoText = root.findViewById(R.id.accountNoText);
        umrNoText = root.findViewById(R.id.umrNoText);
        clientCodeText = root.findViewById(R.id.clientCodeText);
        amountText = root.findViewById(R.id.amountText);
        statusText = root.findViewById(R.id.statusText);
        mandateTypeLayout = root.findViewById(R.id.mandateTypeLayout);
        mandateTypeText = root.findViewById(R.id.mandateTypeText);
        primaryActionButton = root.findViewById(R.id.primaryActionButton);
        secondaryActionButton = root.findViewById(R.id.secondaryActionButton);
        extraActionButton = root.findViewById(R.id.extraActionButton);
        dateRangeText = root.findViewById(R.id.dateRangeText);
    }
}

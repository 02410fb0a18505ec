/*
 * Holds the views of the holding-transfer screen, looked up by id under the root once in the
 * constructor and kept in final fields. The toolbar is wrapped in its own binding built from the
 * same component. An id absent from the layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import bindings.ToolbarBinding;
import lorvabex.R;

/** Binding of layout activity_transfer_holding. */
public class ActivityTransferHoldingBinding extends LayoutBinding {
    public final ToolbarBinding toolbar;
    public final Button submitButton;
    public final Button cancelButton;
    public final Button nextButton;
    public final View brokerLayout;
    public final RadioGroup exchangeRadioGroup;
    public final RadioGroup modeRadioGroup;
    public final Button searchButton;
    public final TextView investorNameView;
    public final TextView investorCodeView;
    public final AutoCompleteTextView arnDropdown;

    public ActivityTransferHoldingBinding(Object component, View root) {
        super(component, root);
        // The nested binding gets the toolbar view as its root, so its own lookups stay within
        // that view; if the toolbar id is missing, it is handed a null root.
        toolbar = new ToolbarBinding(component, root.findViewById(R.id.toolbar));
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        nextButton = root.findViewById(R.id.nextButton);
        brokerLayout = root.findViewById(R.id.brokerLayout);
        exchangeRadioGroup = root.findViewById(R.id.exchangeRadioGroup);
        modeRadioGroup = root.findViewById(R.id.modeRadioGroup);
        searchButton = root.findViewById(R.id.searchButton);
        investorNameView = root.findViewById(R.id.investorNameView);
        investorCodeView = root.findViewById(R.id.investorCodeView);
        arnDropdown = root.findViewById(R.id.arnDropdown);
    }
}

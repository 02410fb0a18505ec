/*
 * Binds activity_profile_details by hand, looking up the investor's text fields, the nominee card,
 * the bank label and the bank list from the root once, at construction.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

/** Binding of layout activity_profile_details. */
public class ProfileDetailsBinding extends LayoutBinding {
    public final ToolbarBinding toolbar;
    public final TextView tvInvestorName;
    public final TextView tvHolding;
    public final TextView tvClientId;
    public final TextView tvMobile;
    public final TextView tvEmail;
    public final TextView tvPan;
    public final View cvNominee;
    public final TextView tvNominee;
    public final TextView tvBankLabel;
    public final RecyclerView rvBank;

    public ProfileDetailsBinding(Object component, View root) {
        // The superclass tags the root with this binding before the lookups run.
        super(component, root);
        // The toolbar becomes its own nested binding, built on the toolbar view rather than on the
        // screen root.
        toolbar = new ToolbarBinding(component, root.findViewById(R.id.toolbar));
        tvInvestorName = root.findViewById(R.id.tvInvestorName);
        tvHolding = root.findViewById(R.id.tvHolding);
        tvClientId = root.findViewById(R.id.tvClientId);
        tvMobile = root.findViewById(R.id.tvMobile);
        tvEmail = root.findViewById(R.id.tvEmail);
        tvPan = root.findViewById(R.id.tvPan);
        cvNominee = root.findViewById(R.id.cvNominee);
        tvNominee = root.findViewById(R.id.tvNominee);
        tvBankLabel = root.findViewById(R.id.tvBankLabel);
        rvBank = root.findViewById(R.id.rvBank);
    }
}

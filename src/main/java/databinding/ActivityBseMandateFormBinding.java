/*
 * Holds the views of the BSE mandate form, each found once by id under the given root when
 * constructed; because the fields are final, a view missing from the layout leaves its field null
 * for good.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout activity_bse_mandate_form. */
public class ActivityBseMandateFormBinding extends LayoutBinding {
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final RadioGroup rgMandateType;
    public final View btnSubmit;

    public ActivityBseMandateFormBinding(Object component, View root) {
        super(component, root);
        tvStartDate = root.findViewById(R.id.tvStartDate);
        tvEndDate = root.findViewById(R.id.tvEndDate);
        rgMandateType = root.findViewById(R.id.rgMandateType);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}

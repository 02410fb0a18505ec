package app.orders;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import databinding.FilterBinding;

/**
 * Writes a chosen date into the filter as either the from-date or the to-date.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isFromDate;
    public final OrdersFragment owner;

    public DatePickerListener(OrdersFragment ordersFragment, boolean z) {
        this.isFromDate = z;
        this.owner = ordersFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        boolean z = this.isFromDate;
        OrdersFragment ordersFragment2 = this.owner;
        // Callbacks from a picker that is not on screen are ignored.
        if (datePicker.isShown()) {
            NumberFormat decimalFormat = new DecimalFormat("00");
            String strFormat = decimalFormat.format(i3);
            // DatePicker months start at 0, so 1 is added. DecimalFormat("00") pads values, so
            // month index 2 becomes "03" and day 5 becomes "05".
            String strFormat2 = decimalFormat.format(i2 + 1);
            // year first for the stored value, day first for the shown text
            String strJ = i + "-" + strFormat2 + "-" + strFormat;
            String str = strFormat + "-" + strFormat2 + "-" + i;
            FilterBinding filterBinding = ordersFragment2.binding;
            if (z) {
                if (filterBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bindig");
                    throw null;
                }
                filterBinding.dateFields.fromDateText.setText(str);
                // The field receives the year-first form, while the text view gets the day-first
                // form.
                ordersFragment2.fromDate = strJ;
                return;
            }
            if (filterBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bindig");
                throw null;
            }
            filterBinding.dateFields.toDateText.setText(str);
            ordersFragment2.toDate = strJ;
        }
    }
}

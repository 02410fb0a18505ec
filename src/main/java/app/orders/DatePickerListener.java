/*
 * Date-set callback for the orders filter. One instance serves the from-date picker and another
 * the to-date picker, chosen by isFromDate. Each puts the picked date into its text field as
 * day-month-year and stores it on OrdersFragment as year-month-day, so the fragment's binding must
 * be set first.
 */
package app.orders;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import databinding.FilterBinding;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isFromDate;
    public final OrdersFragment owner;

    public DatePickerListener(OrdersFragment owner, boolean isFromDate) {
        this.isFromDate = isFromDate;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        OrdersFragment fragment = this.owner;
        // Dates reported while the picker is not on screen are ignored, leaving both the shown
        // text and the stored value unchanged.
        if (datePicker.isShown()) {
            NumberFormat decimalFormat = new DecimalFormat("00");
            String day = decimalFormat.format(dayOfMonth);
            // DatePicker months count from zero, so 1 is added. With the "00" pattern, month 2 and
            // day 7 become "03" and "07".
            String monthNumber = decimalFormat.format(month + 1);
            // year first for the stored value, day first for the shown text
            String storedDate = year + "-" + monthNumber + "-" + day;
            String shownDate = day + "-" + monthNumber + "-" + year;
            FilterBinding filterBinding = fragment.binding;
            if (this.isFromDate) {
                if (filterBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bindig");
                    throw null;
                }
                filterBinding.dateFields.fromDateText.setText(shownDate);
                fragment.fromDate = storedDate;
                return;
            }
            if (filterBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bindig");
                throw null;
            }
            filterBinding.dateFields.toDateText.setText(shownDate);
            fragment.toDate = storedDate;
        }
    }
}

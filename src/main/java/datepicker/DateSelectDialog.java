package datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/** A date picker opened at today that hands the picked date (month from 0) to its listener. */
public class DateSelectDialog extends DatePickerDialog {
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public DateSelectDialog(Context context, OnDateSelectedListener listener) {
        // The month is passed on unchanged as the picker gives it, counting from 0, so March
        // arrives as 2.
        super(context, (view, year, month, day) -> listener.onDateSelected(year, month, day),
                Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}

/*
 * Turns a date picked in a DateSelectDialog into two strings and stores them on a screen. The
 * year-month-day form goes into the owner's startDate or endDate field, and the day-month-year
 * form into the matching tvStartDate or tvEndDate view. The constructor fixes the owner, its kind
 * and whether the start or end date is written, so one listener instance serves one field. Each
 * pick overwrites the earlier value.
 */
package app.mandate;

import datepicker.DateSelectDialog;

import filter.DateFilterFragment;

import lorvabex.client.fragments.mandate.BseMandateFormActivity;

import report.DateRangeReportFragment;

/**
 * Writes a picked date into the start or end date of one of three screens.
 * {@code type} selects the kind of {@code owner}.
 */
public final class DateChangeListener implements DateSelectDialog.OnDateSelectedListener {

    /**
     * True writes the start field and view, false the end ones.
     */
    public final boolean isStart;
    /**
     * 0 casts owner to BseMandateFormActivity, 1 to DateFilterFragment, and any other value to
     * DateRangeReportFragment; an owner of another class throws ClassCastException on the first
     * pick.
     */
    public final int type;
    public final Object owner;

    public DateChangeListener(int type, Object owner, boolean isStart) {
        this.type = type;
        this.isStart = isStart;
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("00");
        // The picker's month counts from zero, hence the +1; the "00" pattern pads to two digits,
        // so month 0 and day 5 give "01" and "05".
        String monthText = format.format(month + 1);
        String dayText = format.format(day);
        String apiDate = year + "-" + monthText + "-" + dayText;
        String displayDate = dayText + "-" + monthText + "-" + year;

        switch (type) {
            case 0:
                final BseMandateFormActivity activity = (BseMandateFormActivity) owner;
                {
                    if (isStart) {
                        activity.startDate = apiDate;
                        activity.binding.tvStartDate.setText(displayDate);
                    } else {
                        activity.endDate = apiDate;
                        activity.binding.tvEndDate.setText(displayDate);
                    }
                }
                return;
            case 1:
                final DateFilterFragment filterFragment = (DateFilterFragment) owner;
                {
                    if (isStart) {
                        filterFragment.startDate = apiDate;
                        filterFragment.binding.tvStartDate.setText(displayDate);
                    } else {
                        filterFragment.endDate = apiDate;
                        filterFragment.binding.tvEndDate.setText(displayDate);
                    }
                }
                return;
            default:
                final DateRangeReportFragment reportFragment = (DateRangeReportFragment) owner;
                {
                    if (isStart) {
                        reportFragment.startDate = apiDate;
                        reportFragment.binding.tvStartDate.setText(displayDate);
                    } else {
                        reportFragment.endDate = apiDate;
                        reportFragment.binding.tvEndDate.setText(displayDate);
                    }
                }
                return;
        }
    }
}

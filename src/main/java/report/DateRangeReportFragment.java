/*
 * Keeps a report's start and end dates in public string fields. Each date's text view opens a
 * DateSelectDialog whose DateChangeListener gets 2, this fragment and a flag. The flag is true for
 * the start date and false for the end date, so one listener class serves both views.
 */
package report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.mandate.DateChangeListener;
import databinding.FragmentDateRangeReportBinding;
import datepicker.DateSelectDialog;
import lorvabex.R;

/** A report's date range: each date opens the picker; the picked dates show day first and are kept year first. */
public class DateRangeReportFragment extends Fragment {
    public FragmentDateRangeReportBinding binding;
    /**
     * Both dates stay empty until one is picked, so a caller reading them must handle the empty
     * value.
     */
    public String startDate = "";
    public String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_range_report, container, false);
        binding.tvStartDate.setOnClickListener(view -> new DateSelectDialog(requireContext(), new DateChangeListener(2, this, true)).show());
        binding.tvEndDate.setOnClickListener(view -> new DateSelectDialog(requireContext(), new DateChangeListener(2, this, false)).show());
        return binding.getRoot();
    }
}

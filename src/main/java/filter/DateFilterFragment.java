/*
 * Shows a start and an end date and, each time either is tapped, opens a fresh picker set to
 * today; a DateChangeListener built for this fragment receives the picked date.
 */
package filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.mandate.DateChangeListener;
import databinding.FragmentDateFilterBinding;
import datepicker.DateSelectDialog;
import lorvabex.R;

/** A date filter: each date opens the picker; the picked dates show day first and are kept year first. */
public class DateFilterFragment extends Fragment {
    public FragmentDateFilterBinding binding;
    public String startDate = "";
    public String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_filter, container, false);
        // The two handlers differ only in the last flag: true for the start date and false for the
        // end date.
        binding.tvStartDate.setOnClickListener(view -> new DateSelectDialog(requireContext(), new DateChangeListener(1, this, true)).show());
        binding.tvEndDate.setOnClickListener(view -> new DateSelectDialog(requireContext(), new DateChangeListener(1, this, false)).show());
        return binding.getRoot();
    }
}

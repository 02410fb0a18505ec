/*
 * Builds the orders screen: a vertical list backed by OrdersAdapter, two date fields that open
 * pickers, and three buttons. All Orders and Pending switch the list type and fetch at once, while
 * Search refetches the current type after the dates change. The first fetch runs when the view is
 * created. Every fetch goes through load, which remembers the type, builds the query URL from the
 * current dates and selected user, and sends it with Volley.
 */
package app.orders;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import common.ApiUrls;
import config.ConfigJsonUtil;
import databinding.FilterBinding;
import helper.ApiHelper;
import helper.AppConfigStore;
import lorvabex.R;
import orders.BseOrdersActivity;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * The NSE orders: the "all_orders" list or the pending one, each between the chosen from and to
 * dates (none chosen: all dates), fetched from the server into OrdersAdapter.
 */
public class OrdersFragment extends Fragment {
    public FilterBinding binding;
    /**
     * Both dates start empty, so a request made before either changes sends fromDate= and toDate=
     * with no value.
     */
    public String fromDate = "";
    public String toDate = "";
    public AppConfigStore configStore;
    public OrdersAdapter adapter;
    /**
     * Holds the last list type loaded; Search and the first load reuse it.
     */
    public String orderType = BseOrdersActivity.ALL_ORDERS;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false);
        configStore = AppConfigStore.getInstance(requireContext());
        adapter = new OrdersAdapter(requireActivity());
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.rvOrders.setAdapter(adapter);
        binding.dateFields.fromDateText.setOnClickListener(view -> pickDate(true));
        binding.dateFields.toDateText.setOnClickListener(view -> pickDate(false));
        binding.btnAllOrders.setOnClickListener(view -> load(BseOrdersActivity.ALL_ORDERS));
        binding.btnPendingOrders.setOnClickListener(view -> load(BseOrdersActivity.PENDING));
        binding.btnSearch.setOnClickListener(view -> load(orderType));
        load(orderType);
        return binding.getRoot();
    }

    private void pickDate(boolean isFromDate) {
        // The picker opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog
        // expects.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(requireContext(), new DatePickerListener(this, isFromDate), today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Fetches one list for the chosen dates; its errors go to ResultListener (0: all orders, 1: pending). */
    public void load(String type) {
        // Stored before the request, so Search repeats this type even if the fetch fails.
        orderType = type;
        String url = "https://" + configStore.getDomainName() + configStore.getBasePath() + ApiUrls.NSE_ORDERS
                + "type=" + type + "&fromDate=" + fromDate + "&toDate=" + toDate
                + "&selectedUser=" + ConfigJsonUtil.getSelectedUser(configStore);
        // The adapter receives the type together with the rows parsed from the reply's text.
        Response.Listener<JSONObject> listener = response -> adapter.setOrders(type, BseOrdersActivity.rows(response.toString()));
        // Each call makes a new request queue, and replies from earlier calls still reach the
        // adapter, so the last reply to arrive decides what shows.
        Volley.newRequestQueue(requireContext()).add(new JsonObjectRequest(url, null, listener,
                new ResultListener(this, BseOrdersActivity.ALL_ORDERS.equals(type) ? 0 : 1)) {
            @Override
            public Map<String, String> getHeaders() {
                return ApiHelper.getHeaders(configStore);
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // The shared response hook runs before Volley's default JSON parsing.
                ApiHelper.handleNetworkResponse(configStore, response, requireContext().getApplicationContext());
                return super.parseNetworkResponse(response);
            }
        });
    }
}

/*
 * Lists BSE orders in a vertical RecyclerView whose OrderAdapter gets this activity as its
 * listener. The pending feed loads at once on create, and the two buttons reload with the
 * all-orders or pending filter. Each load builds the orders URL from the stored domain, base path
 * and selected user, and shows the loader while the request runs. It then passes the filter and
 * the rows parsed by rows() to adapter.setOrders; errors go to ApiHelper.handleError.
 */
package orders;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import common.ApiUrls;
import config.ConfigJsonUtil;
import core.LoaderUtils;
import helper.ApiHelper;
import helper.AppConfigStore;
import lorvabex.R;
import network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The BSE orders: the "all_orders" feed or the pending one, fetched from the server into OrderAdapter. */
public class BseOrdersActivity extends BaseActivity implements OrderAdapter.OrderListener {
    /**
     * These values are sent as the filter query parameter and handed to the adapter along with the
     * rows.
     */
    public static final String ALL_ORDERS = "all_orders";
    public static final String PENDING = "pending";
    public OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bse_orders);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.txt_bse_orders);
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        adapter = new OrderAdapter(this, this);
        RecyclerView list = findViewById(R.id.rvOrders);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.btnAllOrders).setOnClickListener(view -> load(ALL_ORDERS));
        findViewById(R.id.btnPendingOrders).setOnClickListener(view -> load(PENDING));
        load(PENDING);
    }

    /** Fetches one feed and hands its "result.data" rows to the adapter. */
    public void load(String filter) {
        AppConfigStore store = AppConfigStore.getInstance(this);
        // The filter is appended straight after ApiUrls.BSE_ORDERS, so that constant supplies the
        // separator before "filter=". For example, load(PENDING) adds
        // "filter=pending&selectedUser=" followed by the selected user.
        String url = "https://" + store.getDomainName() + store.getBasePath() + ApiUrls.BSE_ORDERS
                + "filter=" + filter + "&selectedUser=" + ConfigJsonUtil.getSelectedUser(store);
        // Each Kotlin callback must return Unit.INSTANCE. This first one shows the loader when
        // given true and hides it otherwise.
        new ApiRequest(this, store).send(url, loading -> {
            if (loading) {
                LoaderUtils.show(this);
            } else {
                LoaderUtils.hide();
            }
            return kotlin.Unit.INSTANCE;
        }, response -> {
            adapter.setOrders(filter, rows(response));
            return kotlin.Unit.INSTANCE;
        }, error -> {
            ApiHelper.handleError(error, store, this, "");
            return kotlin.Unit.INSTANCE;
        }, status -> kotlin.Unit.INSTANCE);
    }

    /** The objects of a reply's "result.data"; none for a reply that has no list. */
    public static List<JSONObject> rows(String response) {
        List<JSONObject> rows = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(response).optJSONObject("result");
            JSONArray data = result == null ? null : result.optJSONArray("data");
            // Checking data != null in the loop condition makes a missing array skip the loop.
            for (int i = 0; data != null && i < data.length(); i++) {
                rows.add(data.getJSONObject(i));
            }
        } catch (JSONException e) {
            // not JSON: no rows
        }
        return rows;
    }
}

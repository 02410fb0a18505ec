/*
 * RecyclerView adapter that shows order rows held as JSONObjects. setOrders replaces the rows and
 * records an order type, which onBindViewHolder reads to choose between two field sets.
 * "all_orders" rows read trxnStatus, userTrxnno, entryDate, remarks, units and allUnits, while any
 * other type reads status, uniqueNo, createdAt, remark and unit. Both paths colour the status by
 * keyword and show either a whole-number amount in Indian currency format or a unit count. The one
 * currency formatter is shared by all rows and switched to whole numbers whenever a holder is
 * created.
 */
package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

import helper.ApiHelper;
import helper.AppConfigStore;

import config.ConfigJsonUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import databinding.FragBseOrderAdapterBinding;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import text.StringUtil;

public final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
    /**
     * Activity context, used for string resources and colour lookups.
     */
    public final Context context;
    /**
     * One en-IN currency formatter for every row; onCreateViewHolder sets it to zero fraction
     * digits.
     */
    public NumberFormat currencyFormat;
    /**
     * Row data as JSONObjects. It starts empty and is replaced only through setOrders.
     */
    public ArrayList items;
    /**
     * Chooses the bind path: "all_orders" takes the first branch, and any other value, including
     * the initial empty string, takes the second.
     */
    public String orderType;

    public OrdersAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        this.items = new ArrayList();
        this.orderType = "";
        AppConfigStore.getInstance(fragmentActivity);
        this.currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
    }

    @Override
    public int getItemCount() {
        ArrayList<JSONObject> rows = this.items;
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        String amountText;
        JSONObject order = (JSONObject) this.items.get(position);
        String dateText = "";
        int colorRes;
        // Status colours are tested in order, so the first group that matches wins: green, then
        // grey, then red, and black when none match. A status containing "authorized" in any
        // letter case is green by the first test.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.orderType, "all_orders")) {
            holder.binding.tvStatus.setText(order.optString("trxnStatus"));
            String status = order.optString("trxnStatus");
            if (StringsKt.contains(status, "AUTHORIZED", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "SUCCESS", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "PROCESSED", true)) {
                colorRes = R.color.marketGreen;
            } else if (StringUtil.contains(order, "trxnStatus", "optString(...)", "PENDING", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "Submitted to RTA", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "STARTED", true)) {
                colorRes = R.color.gray_dashboard;
            } else if (StringUtil.contains(order, "trxnStatus", "optString(...)", "failed", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "rejected", true) || StringUtil.contains(order, "trxnStatus", "optString(...)", "REVERSED", true)) {
                colorRes = R.color.red;
            } else {
                colorRes = R.color.black;
            }
            holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes));
            String iinNo = order.optString("iinNo");
            kotlin.jvm.internal.Intrinsics.checkNotNull(iinNo);
            // Example: investorName "Asha" with iinNo "123" shows as "Asha (123)"; an empty iinNo
            // shows the name alone.
            if (iinNo.length() > 0) {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(order.optString("investorName")) + " (" + iinNo + ")");
            } else {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(order.optString("investorName")));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(order.optString("trxnType")));
            holder.binding.tvSchemeName.setText(order.optString("schemeName"));
            String orderNumber = order.optString("userTrxnno");
            // optString turns a JSON null into the text "null", which is shown as "-" here.
            holder.binding.tvOrderNumber.setText(kotlin.jvm.internal.Intrinsics.areEqual(orderNumber, "null") ? "-" : orderNumber);
            String entryDate = order.optString("entryDate");
            try {
                // Seconds are dropped. For example "… 02:30:15 PM" becomes "… 02:30 PM". The
                // server's month names and AM/PM are read in English; the shown ones follow the
                // device's default locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH);
                dateText = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(inputFormat.parse(entryDate));
            } catch (Exception e) {
                // an unparsable date is shown as empty text
                dateText = "";
            }
            holder.binding.tvDate.setText(dateText);
            String remarks = order.optString("remarks");
            // An empty remark or the text "null" shows the not-available string.
            if (!remarks.equals("null") && remarks.length() != 0) {
                holder.binding.tvRemarks.setText(remarks);
            } else {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            }
            holder.binding.llExpand.setOnClickListener(new AllOrdersRowClickListener(25, holder));
            String amount = order.optString("amount");
            // An empty amount, "null", or zero written in one of the listed forms falls back to
            // units. Other zero spellings such as "0.00000" stay here and show as zero currency. A
            // non-numeric amount makes parseDouble throw NumberFormatException, which nothing here
            // catches.
            if (!amount.equals("") && !amount.equals("0") && !amount.equals("0.0000") && !amount.equals("0.000") && !amount.equals("0.00") && !amount.equals("0.0") && !amount.equals("null")) {
                double amountValue = Double.parseDouble(amount);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                // Negative and NaN amounts show as zero. With the zero fraction digits set in
                // onCreateViewHolder, 250.4 shows as 250 with the currency symbol.
                if (!Double.isNaN(amountValue) && amountValue > 0.0d) {
                    amountText = this.currencyFormat.format(amountValue);
                } else {
                    amountText = this.currencyFormat.format(0L);
                }
                holder.binding.tvAmount.setText(amountText);
            } else {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String allUnits = order.optString("allUnits");
                kotlin.jvm.internal.Intrinsics.checkNotNull(allUnits);
                // Any non-empty allUnits other than "No" shows the all-units text instead of a
                // number, including the text "null"; a missing field is empty and falls through to
                // units.
                if (allUnits.length() > 0 && !allUnits.equals("No")) {
                    holder.binding.tvAmount.setText(this.context.getString(R.string.text_all));
                } else {
                    String units = order.optString("units");
                    if (units.equals("") || units.equals("null")) {
                        amountText = this.currencyFormat.format(0L);
                        holder.binding.tvAmount.setText(amountText);
                    } else {
                        // Units get two decimals, so "12.3456" shows as "12.35". String.format
                        // uses the device's default locale, so the decimal mark follows the
                        // device.
                        amountText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(units))}, 1));
                        holder.binding.tvAmount.setText(amountText);
                    }
                }
            }
        } else {
            String iinNo = order.optString("iinNo");
            kotlin.jvm.internal.Intrinsics.checkNotNull(iinNo);
            if (iinNo.length() > 0) {
                holder.binding.tvClientName.setText(order.optString("investorName") + " (" + iinNo + ")");
            } else {
                holder.binding.tvClientName.setText(order.optString("investorName"));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvSchemeName.setText(order.optString("schemeName"));
            holder.binding.tvDate.setText(ApiHelper.formatDate(order.optString("createdAt")));
            holder.binding.tvStatus.setText(ConfigJsonUtil.formatText(order.optString("status")));
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(order.optString("subType")));
            String orderNumber = order.optString("uniqueNo");
            // On this path a missing order number shows as "Not Available" rather than "-".
            holder.binding.tvOrderNumber.setText(kotlin.jvm.internal.Intrinsics.areEqual(orderNumber, "null") ? "Not Available" : orderNumber);
            String status = order.optString("status");
            if (StringsKt.contains(status, "SUCCESS", true) || StringUtil.contains(order, "status", "optString(...)", "AUTHORIZED", true) || StringUtil.contains(order, "status", "optString(...)", "PROCESSED", true)) {
                colorRes = R.color.marketGreen;
            } else if (StringUtil.contains(order, "status", "optString(...)", "PENDING", true) || StringUtil.contains(order, "status", "optString(...)", "STARTED", true) || StringUtil.contains(order, "status", "optString(...)", "SUBMITTED TO RTA", true)) {
                colorRes = R.color.gray_dashboard;
            } else if (StringUtil.contains(order, "status", "optString(...)", "failed", true) || StringUtil.contains(order, "status", "optString(...)", "rejected", true) || StringUtil.contains(order, "status", "optString(...)", "REVERSED", true)) {
                colorRes = R.color.red;
            } else {
                colorRes = R.color.black;
            }
            holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes));
            String remark = order.optString("remark");
            kotlin.jvm.internal.Intrinsics.checkNotNull(remark);
            if (remark.length() == 0 || kotlin.jvm.internal.Intrinsics.areEqual(remark, "null")) {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            } else {
                holder.binding.tvRemarks.setText(remark);
            }
            String amount = order.optString("amount");
            // This list has no plain "0", so an amount of "0" parses to zero and shows as zero
            // currency under the amount label.
            if (!amount.equals("") && !amount.equals("0.0000") && !amount.equals("0.000") && !amount.equals("0.00") && !amount.equals("0.0") && !amount.equals("null")) {
                double amountValue = Double.parseDouble(amount);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                if (Double.isNaN(amountValue) || amountValue <= 0.0d) {
                    amountText = this.currencyFormat.format(0L);
                } else {
                    amountText = this.currencyFormat.format(amountValue);
                }
                holder.binding.tvAmount.setText(amountText);
            } else {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String unit = order.optString("unit");
                if (unit.equals("") || unit.equals("null")) {
                    // Missing units show as a plain "0" here, not as formatted currency as on the
                    // all_orders path.
                    amountText = "0";
                    holder.binding.tvAmount.setText(amountText);
                } else {
                    holder.binding.tvAmount.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(unit))}, 1)));
                }
            }
            holder.binding.llExpand.setOnClickListener(new OrderRowClickListener(27, holder));
        }
        // The progress view is hidden on every bind because holders are reused.
        holder.binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragBseOrderAdapterBinding orderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.frag_bse_order_adapter, parent, false);
        // A holder is always created before any row binds, so every amount is formatted with no
        // decimals.
        this.currencyFormat.setMinimumFractionDigits(0);
        this.currencyFormat.setMaximumFractionDigits(0);
        return new OrderViewHolder(orderItemBinding);
    }

    public final void setOrders(String orderType, List list) {
        // items is emptied and refilled in place, so later adds to or removals from the passed
        // list don't reach the adapter. notifyDataSetChanged redraws every row because no per-item
        // changes are tracked.
        this.items.clear();
        this.items.addAll(list);
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final FragBseOrderAdapterBinding binding;

        public OrderViewHolder(FragBseOrderAdapterBinding orderItemBinding) {
            super(orderItemBinding.getRoot());
            // Keeping the binding lets onBindViewHolder reach the row's views directly.
            this.binding = orderItemBinding;
        }
    }
}

package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Binds order rows from JSON objects. orderType picks which field names are read.
 */
public final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
    public final Context context;
    public NumberFormat currencyFormat;
    public ArrayList items;
    public String orderType;

    public OrdersAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.orderType = "";
        AppConfigStore.getInstance(fragmentActivity);
        // Amounts use Indian English currency formatting. The fraction digits are narrowed when
        // holders are created.
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        this.currencyFormat = currencyInstance;
    }

    @Override
    public int getItemCount() {
        ArrayList<JSONObject> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int i) {
        String str;
        OrderViewHolder holder = orderViewHolder;
        // The list is raw, so every entry must be a JSONObject or this cast fails.
        JSONObject objFund = (JSONObject) this.items.get(i);
        String str2 = this.orderType;
        String str3 = "";
        int colorRes;
        // "all_orders" rows use trxnStatus, entryDate, userTrxnno, remarks and units. Every other
        // type uses status, createdAt, uniqueNo, remark and unit.
        if (kotlin.jvm.internal.Intrinsics.areEqual(str2, "all_orders")) {
            holder.binding.tvStatus.setText(objFund.optString("trxnStatus"));
            String strOptString = objFund.optString("trxnStatus");
            TextView textView = holder.binding.tvStatus;
            // The status picks the text colour: green for completed, gray for in-progress, red for
            // failed, black for anything else.
            if (StringsKt.contains(strOptString, "AUTHORIZED", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "SUCCESS", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "PROCESSED", true)) {
                colorRes = R.color.marketGreen;
            } else if (StringUtil.contains(objFund, "trxnStatus", "optString(...)", "PENDING", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "Submitted to RTA", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "STARTED", true)) {
                colorRes = R.color.gray_dashboard;
            } else if (StringUtil.contains(objFund, "trxnStatus", "optString(...)", "failed", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "rejected", true) || StringUtil.contains(objFund, "trxnStatus", "optString(...)", "REVERSED", true)) {
                colorRes = R.color.red;
            } else {
                colorRes = R.color.black;
            }
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes));
            String strOptString2 = objFund.optString("iinNo");
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString2);
            if (strOptString2.length() > 0) {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(objFund.optString("investorName")) + " (" + strOptString2 + ")");
            } else {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(objFund.optString("investorName")));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(objFund.optString("trxnType")));
            holder.binding.tvSchemeName.setText(objFund.optString("schemeName"));
            String strOptString3 = objFund.optString("userTrxnno");
            TextView textView5 = holder.binding.tvOrderNumber;
            // A JSON null comes back from optString as the text "null", so it is compared as a
            // string.
            textView5.setText(kotlin.jvm.internal.Intrinsics.areEqual(strOptString3, "null") ? "-" : strOptString3);
            String strOptString4 = objFund.optString("entryDate");
            TextView textView6 = holder.binding.tvDate;
            try {
                // Seconds are dropped. For example "… 02:30:15 PM" becomes "… 02:30 PM". The
                // server's month names and AM/PM are read in English; the shown ones follow the
                // device's default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH);
                str3 = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(simpleDateFormat.parse(strOptString4));
            } catch (Exception e) {
                // an unparsable date is shown as empty text
                str3 = "";
            }
            textView6.setText(str3);
            String strOptString5 = objFund.optString("remarks");
            if (!strOptString5.equals("null") && strOptString5.length() != 0) {
                holder.binding.tvRemarks.setText(strOptString5);
            } else {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            }
            holder.binding.llExpand.setOnClickListener(new AllOrdersRowClickListener(25, holder));
            String strOptString6 = objFund.optString("amount");
            // The listed zero spellings and empty or null values fall through to units. Any other
            // text is parsed as the amount.
            if (!strOptString6.equals("") && !strOptString6.equals("0") && !strOptString6.equals("0.0000") && !strOptString6.equals("0.000") && !strOptString6.equals("0.00") && !strOptString6.equals("0.0") && !strOptString6.equals("null")) {
                double d = Double.parseDouble(strOptString6);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                if (!Double.isNaN(d) && d > 0.0d) {
                    str = this.currencyFormat.format(d);
                } else {
                    str = this.currencyFormat.format(0L);
                }
                holder.binding.tvAmount.setText(str);
            } else {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String strOptString7 = objFund.optString("allUnits");
                kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString7);
                // Any non-empty value other than "No" means all units, so the "all" text is shown
                // instead of a number.
                if (strOptString7.length() > 0 && !strOptString7.equals("No")) {
                    holder.binding.tvAmount.setText(this.context.getString(R.string.text_all));
                } else {
                    String strOptString8 = objFund.optString("units");
                    if (strOptString8.equals("") || strOptString8.equals("null")) {
                        // In this branch missing units show as zero currency, while the other
                        // order types show a bare "0".
                        str = this.currencyFormat.format(0L);
                        holder.binding.tvAmount.setText(str);
                    } else {
                        // Units show two decimals, so "12.5" becomes "12.50".
                        String strFormat = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(strOptString8))}, 1));
                        str = strFormat;
                        holder.binding.tvAmount.setText(str);
                    }
                }
            }
        } else {
            String strOptString9 = objFund.optString("iinNo");
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString9);
            if (strOptString9.length() > 0) {
                holder.binding.tvClientName.setText(objFund.optString("investorName") + " (" + strOptString9 + ")");
            } else {
                holder.binding.tvClientName.setText(objFund.optString("investorName"));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvSchemeName.setText(objFund.optString("schemeName"));
            holder.binding.tvDate.setText(ApiHelper.formatDate(objFund.optString("createdAt")));
            holder.binding.tvStatus.setText(ConfigJsonUtil.formatText(objFund.optString("status")));
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(objFund.optString("subType")));
            String strOptString10 = objFund.optString("uniqueNo");
            TextView textView7 = holder.binding.tvOrderNumber;
            textView7.setText(kotlin.jvm.internal.Intrinsics.areEqual(strOptString10, "null") ? "Not Available" : strOptString10);
            String strOptString11 = objFund.optString("status");
            TextView textView8 = holder.binding.tvStatus;
            if (StringsKt.contains(strOptString11, "SUCCESS", true) || StringUtil.contains(objFund, "status", "optString(...)", "AUTHORIZED", true) || StringUtil.contains(objFund, "status", "optString(...)", "PROCESSED", true)) {
                colorRes = R.color.marketGreen;
            } else if (StringUtil.contains(objFund, "status", "optString(...)", "PENDING", true) || StringUtil.contains(objFund, "status", "optString(...)", "STARTED", true) || StringUtil.contains(objFund, "status", "optString(...)", "SUBMITTED TO RTA", true)) {
                colorRes = R.color.gray_dashboard;
            } else if (StringUtil.contains(objFund, "status", "optString(...)", "failed", true) || StringUtil.contains(objFund, "status", "optString(...)", "rejected", true) || StringUtil.contains(objFund, "status", "optString(...)", "REVERSED", true)) {
                colorRes = R.color.red;
            } else {
                colorRes = R.color.black;
            }
            textView8.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes));
            String strOptString12 = objFund.optString("remark");
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString12);
            if (strOptString12.length() == 0 || kotlin.jvm.internal.Intrinsics.areEqual(strOptString12, "null")) {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            } else {
                holder.binding.tvRemarks.setText(strOptString12);
            }
            String strOptString13 = objFund.optString("amount");
            // Here "0" is not in the list, so it is parsed and shows as zero currency.
            if (!strOptString13.equals("") && !strOptString13.equals("0.0000") && !strOptString13.equals("0.000") && !strOptString13.equals("0.00") && !strOptString13.equals("0.0") && !strOptString13.equals("null")) {
                double d2 = Double.parseDouble(strOptString13);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                if (Double.isNaN(d2) || d2 <= 0.0d) {
                    str = this.currencyFormat.format(0L);
                } else {
                    str = this.currencyFormat.format(d2);
                }
                holder.binding.tvAmount.setText(str);
            } else {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String strOptString14 = objFund.optString("unit");
                if (strOptString14.equals("") || strOptString14.equals("null")) {
                    str = "0";
                    holder.binding.tvAmount.setText(str);
                } else {
                    String strFormat2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(strOptString14))}, 1));
                    holder.binding.tvAmount.setText(strFormat2);
                }
            }
            holder.binding.llExpand.setOnClickListener(new OrderRowClickListener(27, holder));
        }
        // 8 is View.GONE. The progress view is hidden on every bind because holders are reused.
        holder.binding.progressView.setVisibility(8);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        FragBseOrderAdapterBinding orderItemBinding = (FragBseOrderAdapterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.frag_bse_order_adapter, viewGroup, false);
        // This format object is shared by all rows. With zero fraction digits, 1234.56 shows as
        // 1,235.
        this.currencyFormat.setMinimumFractionDigits(0);
        this.currencyFormat.setMaximumFractionDigits(0);
        return new OrderViewHolder(orderItemBinding);
    }

    /**
     * Replaces all rows and the order type together, then refreshes the whole list.
     */
    public final void setOrders(String str, List list) {
        this.items.clear();
        this.items.addAll(list);
        this.orderType = str;
        notifyDataSetChanged();
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final FragBseOrderAdapterBinding binding;

        public OrderViewHolder(FragBseOrderAdapterBinding orderItemBinding) {
            super(orderItemBinding.getRoot());
            this.binding = orderItemBinding;
        }
    }
}

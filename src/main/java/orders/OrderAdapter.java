/*
 * Binds a list of order JSON objects into RecyclerView rows and picks one of two field layouts
 * from the filter string. A filter of "all_orders" reads capitalised keys such as OrderStatus and
 * Amount. Any other filter reads lowercase keys such as status, amount and paymentRefNo, and can
 * show an authenticate or pay button. setOrders swaps the list and the filter together and redraws
 * every row; setRefreshAnimating drives the single shared rotationAnimator, which the callback
 * classes start and stop around refresh requests, and submitPaymentDetails builds a payment body
 * and posts it through ApiRequest with four callbacks.
 */
package orders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionClickListener;

import clicks.ToggleClickListener;

import lorvabex.R;

import helper.ApiHelper;
import common.ApiUrls;
import helper.AppConfigStore;
import common.OrderStatusUtil;

import databinding.FragBseOrderAdapterBinding;

import dialogs.PaymentDialog;

import handlers.RefreshClickListener;

import config.ConfigJsonUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network.ApiRequest;

import org.json.JSONObject;

import text.StringUtil;

import util.CommonCalls;
import util.NestedJsonUtil;

public final class OrderAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row, so only one rotation runs at a time. Starting a spin on any row cancels
     * the previous one, whichever icon it was attached to.
     */
    public ObjectAnimator rotationAnimator;
    public final Context context;
    /**
     * Holds raw elements that onBindViewHolder casts to JSONObject, so any other element type
     * fails when its row is bound rather than when it is added.
     */
    public ArrayList orders;
    /**
     * Chooses the bind layout. Only the exact, case-sensitive "all_orders" selects the
     * capitalised-key branch; any other value, including the initial empty string, selects the
     * lowercase-key branch.
     */
    public String filter;
    public AppConfigStore userSession;
    /**
     * A currency formatter for the en-IN locale. onCreateViewHolder sets both of its
     * fraction-digit limits to zero, so once any holder exists, amounts print as whole units.
     */
    public NumberFormat numberFormat;
    public OrderListener orderListener;

    public interface OrderListener {
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final FragBseOrderAdapterBinding binding;

        public OrderViewHolder(FragBseOrderAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Starts with an empty list and an empty filter, so nothing renders until setOrders is called.
     * The currency formatter is built once here and shared by all rows.
     */
    public OrderAdapter(androidx.fragment.app.FragmentActivity context, OrderListener orderListener) {
        this.context = context;
        this.orders = new ArrayList();
        this.filter = "";
        this.userSession = AppConfigStore.getInstance(context);
        this.orderListener = orderListener;
        this.numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
    }

    public static final void submitPaymentDetails(OrderAdapter adapter, String orderId, String paymentMode,
            JSONObject paymentDetails, String loopbackUrl, PaymentDialog dialog, FragBseOrderAdapterBinding binding) {
        String host;
        String basePath;
        String endpoint;
        StringBuilder builder;
        if (kotlin.jvm.internal.Intrinsics.areEqual(adapter.userSession.getUserType(), "broker")
                && CommonCalls.clientObjectLength(adapter.userSession, "getClientObject(...)") == 0) {
            host = adapter.userSession.getDomainName();
            basePath = adapter.userSession.getBasePath();
            endpoint = ApiUrls.BROKER_ORDER_PAYMENT;
            builder = new StringBuilder();
        } else {
            host = adapter.userSession.getDomainName();
            basePath = adapter.userSession.getBasePath();
            endpoint = ApiUrls.ORDER_PAYMENT;
            builder = new StringBuilder();
        }
        String url = StringUtil.append(builder, "https://", host, basePath, endpoint);
        JSONObject body = new JSONObject();
        try {
            body.put("orderid", orderId);
            body.put("paymentMode", paymentMode);
            body.put("accountNo", paymentDetails.optString("accountNo"));
            body.put("ifscCode", paymentDetails.optString("ifscCode"));
            body.put("bankName", paymentDetails.optString("bankName"));
            body.put("loopbackUrl", loopbackUrl);
            // These are case-sensitive substring tests, and upi is tested first. A mode containing
            // "upi" adds vpaNo, and a mode containing both strings also gets only vpaNo, never
            // neftReferenceNo.
            if (kotlin.text.StringsKt.contains(paymentMode, "upi", false)) {
                body.put("vpaNo", paymentDetails.optString("vpaNo"));
            } else if (kotlin.text.StringsKt.contains(paymentMode, "neft/rtgs", false)) {
                body.put("neftReferenceNo", paymentDetails.optString("neftReferenceNo"));
            }
            body.put("bankName", paymentDetails.optString("bankName"));
            body.put("selectedUser", ConfigJsonUtil.getSelectedUser(adapter.userSession));
        } catch (Exception e) {
        }
        // Start, response, error and status callbacks all hold the adapter. The response callback
        // also receives the built body, the dialog, the mode and the row binding, so it can update
        // that row.
        new ApiRequest(adapter.context, adapter.userSession).post(url, body, new PaymentStartCallback(adapter),
                new PaymentResponseCallback(body, adapter, dialog, paymentMode, binding),
                new PaymentErrorCallback(adapter), new PaymentStatusCallback(adapter));
    }

    /**
     * Spins the icon one full turn per second and repeats until stopped. The old animator is
     * cancelled before a new one replaces it in the field; otherwise it would keep spinning with
     * no reference left to stop it. Stopping cancels the animator and sets the rotation back to 0,
     * so the icon never rests at a partial angle.
     */
    public static final void setRefreshAnimating(OrderAdapter adapter, ImageView ivRefreshIcon, boolean isRefreshing) {
        if (isRefreshing) {
            // Start rotation animation
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.cancel();
            }
            adapter.rotationAnimator = ObjectAnimator.ofFloat(ivRefreshIcon, "rotation", 0f, 360f);
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.setDuration(1000L);
            }
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.start();
            }
        } else {
            // Stop rotation animation
            if (adapter.rotationAnimator != null) {
                adapter.rotationAnimator.cancel();
            }
            ivRefreshIcon.setRotation(0f);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = CommonCalls.layoutInflaterFrom(parent, "parent");
        FragBseOrderAdapterBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_bse_order_adapter, parent, false);
        // Rows are only bound after a holder has been created, so these limits always apply before
        // the first amount is formatted. For example, 2500.75 then shows as 2,501 with the
        // locale's currency sign.
        this.numberFormat.setMinimumFractionDigits(0);
        this.numberFormat.setMaximumFractionDigits(0);
        return new OrderViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String dateText;
        // Both branches fill the same row views from differently named keys. The expand,
        // refresh-icon and refresh-click wiring at the end runs for both branches.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        JSONObject order = (JSONObject) this.orders.get(position);
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.filter, "all_orders")) {
            // In this branch the auth block is always hidden and no auth click listener is set.
            holder.binding.llAuth.setVisibility(View.GONE);
            holder.binding.tvStatus.setText(order.optString("OrderStatus"));
            String orderStatus = order.optString("OrderStatus");
            // Colour tests run in order: green, then gray, then red, then black as the default.
            // "VALID" is compared with equals ignoring case, so "INVALID" does not turn green and
            // falls through to the later tests.
            if (kotlin.text.StringsKt.contains(orderStatus, "AUTHORIZED", true)
                    || StringUtil.contains(order, "OrderStatus", "optString(...)", "PROCESSED", true)
                    || kotlin.text.StringsKt.equals(order.optString("OrderStatus"), "VALID", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.marketGreen));
            } else if (StringUtil.contains(order, "OrderStatus", "optString(...)", "PENDING", true)
                    || StringUtil.contains(order, "OrderStatus", "optString(...)", "SUBMITTED TO RTA", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.gray_dashboard));
            } else if (StringUtil.contains(order, "OrderStatus", "optString(...)", "failed", true)
                    || StringUtil.contains(order, "OrderStatus", "optString(...)", "INVALID", true)
                    || StringUtil.contains(order, "OrderStatus", "optString(...)", "rejected", true)
                    || StringUtil.contains(order, "OrderStatus", "optString(...)", "REVERSED", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.red));
            } else {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.black));
            }
            String clientCode = order.optString("ClientCode");
            // When a client code is present, it is appended in brackets, so a name with code "A1"
            // shows as the formatted name followed by " (A1)". An empty code shows the name alone.
            if (clientCode.length() > 0) {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(order.optString("ClientName")) + " (" +
                        clientCode + ")");
            } else {
                holder.binding.tvClientName.setText(ConfigJsonUtil.formatText(order.optString("ClientName")));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(order.optString("SubOrderType")));
            holder.binding.tvSchemeName.setText(order.optString("SchemeName"));
            String orderNumber = order.optString("OrderNumber");
            // A stored text of "null" is shown as "-".
            holder.binding.tvOrderNumber.setText(kotlin.jvm.internal.Intrinsics.areEqual(orderNumber, "null") ? "-" : orderNumber);
            String date = order.optString("Date");
            String time = order.optString("Time");
            try {
                // Date and the 24-hour Time are joined as "dd/MM/yyyy HH:mm:ss"; for example
                // "05/03/2024" and "02:30:00" become "05-Mar-2024 02:30 AM". Any parse failure
                // leaves the date blank.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // Both formats use the device's default locale, so the month abbreviation and the
                // AM/PM text follow the device setting.
                dateText = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(inputFormat.parse(date + " " + time));
            } catch (Exception e) {
                dateText = "";
            }
            holder.binding.tvDate.setText(dateText);
            String remarks = order.optString("OrderRemarks");
            // Both the literal "null" and an empty remark show the not-available string.
            if (!remarks.equals("null") && remarks.length() != 0) {
                holder.binding.tvRemarks.setText(remarks);
            } else {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            }
            String amount = order.optString("Amount");
            // Only these exact spellings count as "no amount" and switch the row to units. "0" or
            // "0.00000" is not listed, so it goes to the parse path and prints as formatted zero.
            // Any other value must parse as a double, because parseDouble is not guarded here.
            if (amount.equals("") || amount.equals("0.0000") || amount.equals("0.000") || amount.equals("0.00") || amount.equals("0.0") || amount.equals("null")) {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String allUnits = order.optString("ALLUnits");
                // An ALLUnits value of exactly "Y" shows the all-units text instead of a number.
                if (allUnits.length() > 0 && allUnits.equals("Y")) {
                    holder.binding.tvAmount.setText(this.context.getString(R.string.text_all));
                } else {
                    String units = order.optString("Units");
                    if (units.equals("") || units.equals("null")) {
                        holder.binding.tvAmount.setText("0");
                    } else {
                        // A units value that is neither empty nor "null" must parse as a double;
                        // it is then formatted with the "%.2f" pattern.
                        holder.binding.tvAmount.setText(NestedJsonUtil.formatNumber(new Object[]{Double.valueOf(Double.parseDouble(units))}, 1, "%.2f", "format(...)"));
                    }
                }
            } else {
                double amountValue = Double.parseDouble(amount);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                // A NaN or non-positive amount falls through to the zero display below.
                if (!Double.isNaN(amountValue) && amountValue > 0.0d) {
                    holder.binding.tvAmount.setText(this.numberFormat.format(amountValue));
                } else {
                    // A zero or negative amount shows formatted zero under the amount label.
                    holder.binding.tvAmount.setText(this.numberFormat.format(0L));
                }
            }
        } else {
            // This branch reads lowercase keys. Here the auth block's visibility and label depend
            // on status, demat flag, session setting, subType and firstOrderFlag.
            String uccNumber = order.optString("uccNumber");
            if (uccNumber.length() > 0) {
                holder.binding.tvClientName.setText(order.optString("investorName") + " (" +
                        uccNumber + ")");
            } else {
                holder.binding.tvClientName.setText(order.optString("investorName"));
            }
            holder.binding.tvClientName.setSelected(true);
            holder.binding.tvSchemeName.setText(order.optString("schemeName"));
            holder.binding.tvDate.setText(ApiHelper.formatDate(order.optString("createdAt")));
            holder.binding.tvStatus.setText(ConfigJsonUtil.formatText(order.optString("status")));
            holder.binding.tvOrderType.setText(ConfigJsonUtil.orderTypeLabel(order.optString("subType")));
            String paymentRefNo = order.optString("paymentRefNo");
            // Here a stored "null" shows the fixed text "Not Available", unlike remarks, which use
            // the resource string.
            holder.binding.tvOrderNumber.setText(kotlin.jvm.internal.Intrinsics.areEqual(paymentRefNo, "null") ? "Not Available" : paymentRefNo);
            String remark = order.optString("remark");
            if ((remark.length() == 0) || kotlin.jvm.internal.Intrinsics.areEqual(remark, "null")) {
                holder.binding.tvRemarks.setText(this.context.getString(R.string.not_available));
            } else {
                holder.binding.tvRemarks.setText(remark);
            }
            // Uses the same green, gray, red, black order as the other branch. It adds SUCCESS to
            // green and STARTED to gray, and has neither the exact VALID test nor INVALID.
            if (StringUtil.contains(order, "status", "optString(...)", "SUCCESS", true)
                    || StringUtil.contains(order, "status", "optString(...)", "AUTHORIZED", true)
                    || StringUtil.contains(order, "status", "optString(...)", "PROCESSED", true) || StringUtil.contains(order, "status", "optString(...)", "PROCESSED", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.marketGreen));
            } else if (StringUtil.contains(order, "status", "optString(...)", "PENDING", true)
                    || StringUtil.contains(order, "status", "optString(...)", "STARTED", true)
                    || StringUtil.contains(order, "status", "optString(...)", "SUBMITTED TO RTA", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.gray_dashboard));
            } else if (StringUtil.contains(order, "status", "optString(...)", "failed", true)
                    || StringUtil.contains(order, "status", "optString(...)", "rejected", true)
                    || StringUtil.contains(order, "status", "optString(...)", "REVERSED", true)) {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.red));
            } else {
                holder.binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.black));
            }
            String status = order.optString("status");
            String subType = ConfigJsonUtil.orderTypeLabel(order.optString("subType"));
            // Only an exact failed or success, compared ignoring case, hides the auth block. Every
            // other status, including an empty one, shows it, and the code below picks its label.
            if (kotlin.text.StringsKt.equals(status, "failed", true)
                    || kotlin.text.StringsKt.equals(status, "success", true)) {
                holder.binding.llAuth.setVisibility(View.GONE);
            } else {
                holder.binding.llAuth.setVisibility(View.VISIBLE);
                holder.binding.tvAuthenticate.setVisibility(View.VISIBLE);
                // A demat order offers Pay Now whatever the session's pay-now setting is.
                if (kotlin.text.StringsKt.equals(order.optString("isDematAccount"), "Y", true)) {
                    holder.binding.tvAuthenticate.setText(R.string.Pay_Now_text);
                } else {
                    // With pay-now off, the block stays visible only when the raw subType is
                    // exactly "NRP" or "SIP", compared case-sensitively; this overrides the
                    // VISIBLE set above. The label still uses the mapped subType: Purchase or sip
                    // in any case gets authenticate-and-pay, and any other type gets
                    // authenticate-only.
                    if (!this.userSession.isPayNowEnabled()) {
                        String rawSubType = order.optString("subType");
                        if (rawSubType == null) {
                            rawSubType = "";
                        }
                        boolean isNrp = kotlin.jvm.internal.Intrinsics.areEqual(rawSubType, "NRP");
                        boolean isSip = kotlin.jvm.internal.Intrinsics.areEqual(rawSubType, "SIP");
                        holder.binding.llAuth.setVisibility(isNrp || isSip ? View.VISIBLE : View.GONE);
                        if (kotlin.text.StringsKt.equals(subType, "Purchase", true)
                                || kotlin.text.StringsKt.equals(subType, "sip", true)) {
                            holder.binding.tvAuthenticate.setText(R.string.authenticate_pay);
                        } else {
                            holder.binding.tvAuthenticate.setText(R.string.authenticate_no);
                        }
                    } else {
                        // With pay-now on, Pay Now is shown for a mapped Purchase or sip type, or
                        // when firstOrderFlag contains Y in any case. A different type with flag
                        // "N" hides the button but leaves the block visible.
                        String firstOrderFlag = order.optString("firstOrderFlag");
                        if (firstOrderFlag == null) {
                            firstOrderFlag = "N";
                        }
                        if (kotlin.text.StringsKt.equals(subType, "Purchase", true)
                                || kotlin.text.StringsKt.equals(subType, "sip", true)
                                || kotlin.text.StringsKt.contains(firstOrderFlag, "Y", true)) {
                            holder.binding.tvAuthenticate.setText(R.string.Pay_Now_text);
                        } else {
                            // Hidden for this order alone; each bind above shows it again.
                            holder.binding.tvAuthenticate.setVisibility(View.GONE);
                        }
                    }
                }
            }
            String orderAmount = order.optString("amount");
            // Uses the same zero-spelling rule as the other branch, but with no all-units case;
            // units come from the "unit" key.
            if (orderAmount.equals("") || orderAmount.equals("0.0000") || orderAmount.equals("0.000") || orderAmount.equals("0.00") || orderAmount.equals("0.0") || orderAmount.equals("null")) {
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.unit));
                String unit = order.optString("unit");
                if (unit.equals("") || unit.equals("null")) {
                    holder.binding.tvAmount.setText("0");
                } else {
                    holder.binding.tvAmount.setText(NestedJsonUtil.formatNumber(new Object[]{Double.valueOf(Double.parseDouble(unit))}, 1, "%.2f", "format(...)"));
                }
            } else {
                double amountValue = Double.parseDouble(orderAmount);
                holder.binding.tvAmountLabel.setText(this.context.getString(R.string.txt_Amount));
                if (!Double.isNaN(amountValue) && amountValue > 0.0d) {
                    holder.binding.tvAmount.setText(this.numberFormat.format(amountValue));
                } else {
                    holder.binding.tvAmount.setText(this.numberFormat.format(0L));
                }
            }
            // The listener is set on every bind, so a recycled row always acts on the order it
            // currently shows.
            holder.binding.llAuth.setOnClickListener(new ActionClickListener(this, order, holder, 5));
        }
        // Set for both branches on each bind, so expanding never targets an earlier order's
        // holder.
        holder.binding.llExpand.setOnClickListener(new ToggleClickListener(22, holder));
        // Both branches read paymentRefNo under this lowercase key. OrderStatusUtil decides from
        // it and the holder whether the refresh icon is hidden.
        holder.binding.ivRefreshIcon.setVisibility(OrderStatusUtil.isRefreshHidden(holder, order.optString("paymentRefNo")) ? View.GONE : View.VISIBLE);
        // The listener captures the position at bind time, together with the order and the holder.
        holder.binding.llRefresh.setOnClickListener(new RefreshClickListener(holder, this, order, position, 1));
    }

    @Override
    public final int getItemCount() {
        ArrayList orderList = this.orders;
        // A null list counts as empty, giving zero rows.
        return orderList != null ? orderList.size() : 0;
    }

    /**
     * The list is copied into the existing one before notifyDataSetChanged() is called, so the whole list redraws
     * with the new filter.
     */
    public final void setOrders(String filter, List list) {
        this.orders.clear();
        this.orders.addAll(list);
        // The filter is set before notifying, so the redraw already reads the new layout choice.
        this.filter = filter;
        notifyDataSetChanged();
    }
}

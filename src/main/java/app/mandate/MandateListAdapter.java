/*
 * Shows a list of mandate JSON objects as data-bound rows and lets a caller swap the list in
 * later. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the mandate at that
 * position. The platform type read from the shared AppConfigStore decides which JSON keys supply
 * the client code and amount, and how status and mandate type turn into a status badge and visible
 * buttons. updateMandates replaces the contents of the list in place, resets checkedStates and
 * asks for a full rebind.
 */
package app.mandate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import callback.MandateListCallback;

import lorvabex.R;

import common.JsonKeyUtil;

import helper.ApiHelper;
import helper.AppConfigStore;

import databinding.MandateListAdapterBinding;

import config.ConfigJsonUtil;

import kotlin.text.StringsKt;

import policy.PolicyLinkClickListener;

import legal.LegalLinkClickListener;

import grievance.GrievanceLinkClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class MandateListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The caller's list object is kept, not copied, and updateMandates clears and refills this
     * same object.
     */
    public ArrayList<JSONObject> mandates;
    /**
     * Keyed by row position. It starts empty and is filled only by updateMandates, where only
     * position 0 maps to true.
     */
    public HashMap<Integer, Boolean> checkedStates;

    /**
     * Platform type is looked up through this store on every bind, so a change in the store shows
     * on the next rebind.
     */
    public AppConfigStore session;

    /**
     * Holds only the most recently inflated row binding. Binding writes through the holder's own.
     */
    public MandateListAdapterBinding binding;

    public MandateListAdapter(Context context, ArrayList<JSONObject> mandates, MandateListCallback listener) {
        super();
        this.context = context;
        this.mandates = mandates;
        this.checkedStates = new HashMap<>();
        session = AppConfigStore.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        return mandates.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView never hands a holder bound at one
     * position to another position. onCreateViewHolder ignores viewType.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = JsonKeyUtil.getLayoutInflater(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. Each call overwrites the
        // field with the newest row.
        binding = DataBindingUtil.inflate(inflater, R.layout.mandate_list_adapter, parent, false);
        return new MandateViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With zero fraction digits, an amount of 2500 shows with no ".00". optInt has already
        // dropped any fraction, so "2500.9" in the JSON shows as 2500.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        currencyFormat.setMinimumFractionDigits(0);
        currencyFormat.setMaximumFractionDigits(0);
        MandateListAdapterBinding binding = ((MandateViewHolder) holder).binding;
        // A rebound row first drops what only some states show: the type row, the buttons, a hidden date range.
        for (View view : new View[]{binding.mandateTypeLayout, binding.primaryActionButton, binding.secondaryActionButton, binding.extraActionButton}) {
            view.setVisibility(View.GONE);
        }
        // Set visible again because the end of this method hides it when the start date formats to
        // an empty string.
        binding.dateRangeText.setVisibility(View.VISIBLE);
        final JSONObject mandate = mandates.get(position);
        binding.bankNameText.setText(mandate.optString("bankName"));
        binding.investorNameText.setText(ConfigJsonUtil.formatText(mandate.optString("investorName")));
        binding.accountNoText.setText("A/c No." + mandate.optString("accountNo"));
        binding.umrNoText.setText(mandate.optString("UMRNo"));
        // Only the literal text "null" becomes not_available. A missing key gives an empty string,
        // so the row shows just "A/c No.".
        if (mandate.optString("accountNo").equals("null")) {
            binding.accountNoText.setText("A/c No." + context.getString(R.string.not_available));
        } else {
            binding.accountNoText.setText("A/c No." + mandate.optString("accountNo"));
        }
        // Platform "1" reads iinNumber and amount, and platform "2" reads uccNumber and
        // mandateAmount. For any other value, client code, amount and status are not set here, and
        // all buttons stay hidden from the reset.
        if (ConfigJsonUtil.getPlatformType(session).equals("1")) {
            binding.clientCodeText.setText(mandate.optString("iinNumber"));
            binding.amountText.setText(currencyFormat.format(mandate.optInt("amount")));
            // Case-insensitive, so "accepted" also counts. Any other status, including an empty
            // one, falls to Pending.
            if (StringsKt.equals(mandate.optString("achMandateStatus"), "ACCEPTED", true)) {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_true);
                binding.statusText.setText("Accepted");
            } else {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_false);
                binding.statusText.setText("Pending");
                String mandateType = mandate.optString("mandateType");
                // This check is case-sensitive while the button check below ignores case. So a
                // type of "NULL" shows the type row with "NULL" and also shows the primary and
                // secondary buttons.
                if (TextUtils.isEmpty(mandateType) || mandateType.equals("null")) {
                    binding.mandateTypeLayout.setVisibility(View.GONE);
                } else {
                    binding.mandateTypeText.setText(mandateType);
                    binding.mandateTypeLayout.setVisibility(View.VISIBLE);
                }
                // With no type, or with type "P", the primary and secondary buttons show. Type "E"
                // shows only the extra button. For any other type, no button shows.
                if (mandateType.length() == 0 || StringsKt.equals(mandateType, "null", true)) {
                    binding.primaryActionButton.setVisibility(View.VISIBLE);
                    binding.secondaryActionButton.setVisibility(View.VISIBLE);
                    binding.extraActionButton.setVisibility(View.GONE);
                } else if (StringsKt.equals(mandateType, "P", true)) {
                    binding.primaryActionButton.setVisibility(View.VISIBLE);
                    binding.secondaryActionButton.setVisibility(View.VISIBLE);
                    binding.extraActionButton.setVisibility(View.GONE);
                } else if (StringsKt.equals(mandateType, "E", true)) {
                    binding.primaryActionButton.setVisibility(View.GONE);
                    binding.secondaryActionButton.setVisibility(View.GONE);
                    binding.extraActionButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (ConfigJsonUtil.getPlatformType(session).equals("2")) {
            binding.clientCodeText.setText(mandate.optString("uccNumber"));
            binding.amountText.setText(currencyFormat.format(mandate.optInt("mandateAmount")));
            // Both APPROVED and ACCEPTED take the success badge, and the raw status goes through
            // formatText for display.
            if (StringsKt.equals(mandate.optString("status"), "APPROVED", true) || StringsKt.equals(mandate.optString("status"), "ACCEPTED", true)) {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_true);
                binding.statusText.setText(ConfigJsonUtil.formatText(mandate.optString("status")));
                binding.primaryActionButton.setVisibility(View.GONE);
                binding.secondaryActionButton.setVisibility(View.GONE);
                binding.extraActionButton.setVisibility(View.GONE);
            } else if (StringsKt.equals(mandate.optString("status"), "REJECTED", true)) {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_rejected);
                binding.statusText.setText(ConfigJsonUtil.formatText(mandate.optString("status")));
                binding.primaryActionButton.setVisibility(View.GONE);
                binding.secondaryActionButton.setVisibility(View.GONE);
                binding.extraActionButton.setVisibility(View.GONE);
            } else if (StringsKt.equals(mandate.optString("status"), "WAITING FOR CLIENT AUTHENTICATION", true)) {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_rejected);
                binding.statusText.setText(ConfigJsonUtil.formatText(mandate.optString("status")));
                binding.primaryActionButton.setVisibility(View.GONE);
                binding.secondaryActionButton.setVisibility(View.GONE);
                binding.extraActionButton.setVisibility(View.GONE);
            } else {
                binding.statusText.setBackgroundResource(R.drawable.bg_mandate_status_false);
                binding.statusText.setText("Pending");
                String mandateType = mandate.optString("mandateType");
                if (TextUtils.isEmpty(mandateType) || mandateType.equals("null")) {
                    binding.mandateTypeLayout.setVisibility(View.GONE);
                } else {
                    binding.mandateTypeText.setText(mandateType);
                    binding.mandateTypeLayout.setVisibility(View.VISIBLE);
                }
                // On platform 2, an empty or "null" type and type "X" show primary and secondary.
                // "N" shows only the extra button. "ISP" and any other type show no button.
                if (mandateType.length() == 0 || StringsKt.equals(mandateType, "null", true)) {
                    binding.primaryActionButton.setVisibility(View.VISIBLE);
                    binding.secondaryActionButton.setVisibility(View.VISIBLE);
                    binding.extraActionButton.setVisibility(View.GONE);
                } else if (StringsKt.equals(mandateType, "N", true)) {
                    binding.primaryActionButton.setVisibility(View.GONE);
                    binding.secondaryActionButton.setVisibility(View.GONE);
                    binding.extraActionButton.setVisibility(View.VISIBLE);
                } else if (StringsKt.equals(mandateType, "X", true)) {
                    binding.primaryActionButton.setVisibility(View.VISIBLE);
                    binding.secondaryActionButton.setVisibility(View.VISIBLE);
                    binding.extraActionButton.setVisibility(View.GONE);
                } else if (StringsKt.equals(mandateType, "ISP", true)) {
                    binding.primaryActionButton.setVisibility(View.GONE);
                    binding.secondaryActionButton.setVisibility(View.GONE);
                    binding.extraActionButton.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are set on every bind, even on hidden buttons, so each button acts on the
        // mandate now in the row. Each listener gets this adapter and the mandate.
        binding.primaryActionButton.setOnClickListener(new PolicyLinkClickListener(this, 9, mandate));
        binding.secondaryActionButton.setOnClickListener(new GrievanceLinkClickListener(this, 9, mandate));
        binding.extraActionButton.setOnClickListener(new LegalLinkClickListener(this, mandate, 11));
        final String startDate = ApiHelper.formatDate(mandate.optString("startDate"));
        final String endDate = ApiHelper.formatDate(mandate.optString("endDate"));
        binding.dateRangeText.setText(startDate + " To " + endDate);
        // Only the start date decides this. An empty end date still shows as "<start> To ".
        if (startDate.equals("")) {
            binding.dateRangeText.setVisibility(View.GONE);
        }
    }

    /**
     * mandateList must really be an ArrayList, because of the cast below. Any other List type
     * throws ClassCastException.
     */
    public final void updateMandates(String transactionType, List<JSONObject> mandateList) {
        mandates.clear();
        mandates.addAll(mandateList);
        ArrayList<JSONObject> newMandates = (ArrayList<JSONObject>) mandateList;
        int size = newMandates.size();
        for (int i = 0; i < size; i++) {
            // For 3 new items this stores {0: true, 1: false, 2: false}. Keys at or past the new
            // size are not removed and keep what earlier calls stored.
            checkedStates.put(i, i == 0);
        }
        // Every row is rebound through onBindViewHolder, which re-reads the platform type.
        notifyDataSetChanged();
    }

    /**
     * Holds its own binding, so onBindViewHolder writes to this row and not to the adapter's
     * binding field.
     */
    public static final class MandateViewHolder extends RecyclerView.ViewHolder {
        public final MandateListAdapterBinding binding;

        public MandateViewHolder(MandateListAdapterBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}

/*
 * Lists funds held as raw JSON objects in a RecyclerView; setFunds copies a new list in and
 * redraws everything, and each bind reads the scheme fields by key.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Rows of the fund list: scheme name, category, and NAV with its date. */
public class FundAdapter extends RecyclerView.Adapter<FundAdapter.FundHolder> {
    public final List<JSONObject> funds = new ArrayList<>();

    /**
     * Holds no view references, so each bind looks up its three text views again with
     * findViewById.
     */
    static final class FundHolder extends RecyclerView.ViewHolder {
        FundHolder(View view) {
            super(view);
        }
    }

    /** Replaces the rows. */
    public void setFunds(List<JSONObject> list) {
        // Passing funds itself would leave the list empty, since clear runs before addAll copies.
        funds.clear();
        funds.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund, parent, false));
    }

    @Override
    public void onBindViewHolder(FundHolder holder, int position) {
        // optString gives an empty string for a missing key, so a fund without nav or navDate
        // still binds, with blanks in the formatted text.
        JSONObject fund = funds.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvFundName)).setText(fund.optString("schemeName"));
        ((TextView) holder.itemView.findViewById(R.id.tvFundCategory)).setText(fund.optString("category"));
        ((TextView) holder.itemView.findViewById(R.id.tvFundNav)).setText(holder.itemView.getContext()
                .getString(R.string.txt_nav, fund.optString("nav"), fund.optString("navDate")));
    }

    @Override
    public int getItemCount() {
        return funds.size();
    }
}

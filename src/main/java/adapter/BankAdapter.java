/*
 * Shows a list of BankAccount objects as RecyclerView rows, one per account. Callers replace or
 * change the public items list, then call notifyChanged to redraw every row. Each bind formats two
 * of the account's lines through string resources.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lorvabex.R;
import model.BankAccount;

/** The profile's bank accounts, a row each: bank name, type and number, IFSC. */
public final class BankAdapter extends RecyclerView.Adapter<BankAdapter.Holder> {
    private final Context context;
    /**
     * Read on every bind and count, so it must not be null; changes show only after notifyChanged.
     */
    public List<BankAccount> items = new ArrayList<>();

    public BankAdapter(Context context) {
        this.context = context;
    }

    /** Shows the current items again. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankAccount account = items.get(position);
        holder.name.setText(account.name);
        holder.details.setText(context.getString(R.string.txt_account, account.type, account.number));
        holder.ifsc.setText(context.getString(R.string.txt_ifsc, account.ifsc));
    }

    /**
     * Finds the three text views once per row, so binding does not search the tree again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;
        final TextView ifsc;

        Holder(View row) {
            super(row);
            name = row.findViewById(R.id.tvBankName);
            details = row.findViewById(R.id.tvAccountDetails);
            ifsc = row.findViewById(R.id.tvIfsc);
        }
    }
}

package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

/** A row's click: shows or hides the row's details (order number, date, remarks). */
public class ToggleClickListener implements View.OnClickListener {
    public final int id;
    public final RecyclerView.ViewHolder holder;

    public ToggleClickListener(int id, RecyclerView.ViewHolder holder) {
        this.id = id;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Looked up on each click, so a recycled holder toggles the row it shows now.
        View details = holder.itemView.findViewById(R.id.llDetails);
        // Any state but VISIBLE, INVISIBLE included, turns to VISIBLE.
        details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

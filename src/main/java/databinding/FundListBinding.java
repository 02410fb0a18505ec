/*
 * Holds the fund list's views: a ShimmerFrameLayout and a recycler view. Both are found once by id
 * under the root in the constructor and kept in final fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorvabex.R;

/** Binding of layout fragment_fund_list: the loading shimmer and the fund rows. */
public class FundListBinding extends LayoutBinding {
    public final ShimmerFrameLayout progressLayout;
    public final RecyclerView recycleView;

    public FundListBinding(Object component, View root) {
        super(component, root);
        progressLayout = root.findViewById(R.id.progressLayout);
        recycleView = root.findViewById(R.id.recycleView);
    }
}

/*
 * Holds the views of one order row, each found once by id under the row's root: its texts, the
 * authenticate control, the expand and detail areas and the refresh controls. PaymentDialog keeps
 * one of these and hands it on with the payment details, so the row it came from goes along with
 * the submission.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout frag_bse_order_adapter: one order row, in both order lists. */
public class FragBseOrderAdapterBinding extends LayoutBinding {
    public final TextView tvStatus;
    public final TextView tvClientName;
    public final TextView tvOrderType;
    public final TextView tvSchemeName;
    public final TextView tvOrderNumber;
    public final TextView tvDate;
    public final TextView tvRemarks;
    public final TextView tvAmountLabel;
    public final TextView tvAmount;
    public final View llAuth;
    public final TextView tvAuthenticate;
    public final View llExpand;
    public final View llDetails;
    public final ImageView ivRefreshIcon;
    public final View llRefresh;
    public final View progressView;

    public FragBseOrderAdapterBinding(Object component, View root) {
        super(component, root);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvClientName = root.findViewById(R.id.tvClientName);
        tvOrderType = root.findViewById(R.id.tvOrderType);
        tvSchemeName = root.findViewById(R.id.tvSchemeName);
        tvOrderNumber = root.findViewById(R.id.tvOrderNumber);
        tvDate = root.findViewById(R.id.tvDate);
        tvRemarks = root.findViewById(R.id.tvRemarks);
        tvAmountLabel = root.findViewById(R.id.tvAmountLabel);
        tvAmount = root.findViewById(R.id.tvAmount);
        llAuth = root.findViewById(R.id.llAuth);
        tvAuthenticate = root.findViewById(R.id.tvAuthenticate);
        // llExpand and llDetails are plain View fields, so only visibility and clicks are
        // reachable without a cast.
        llExpand = root.findViewById(R.id.llExpand);
        llDetails = root.findViewById(R.id.llDetails);
        ivRefreshIcon = root.findViewById(R.id.ivRefreshIcon);
        // The refresh icon, its container and the progress view are kept as three fields, so each
        // can be shown or hidden on its own.
        llRefresh = root.findViewById(R.id.llRefresh);
        progressView = root.findViewById(R.id.progressView);
    }
}

/*
 * Holds the views of the NSE mandate upload screen, each found once by id under the root. Unlike
 * the BSE upload binding it has no status block. viewerLayout is a TextView, so callers can set
 * its text directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout upload_mandate_nse_activity. */
public class UploadMandateNseActivityBinding extends LayoutBinding {
    public final ImageView previewImage;
    public final TextView actionButton;
    public final TextView viewerLayout;
    public final View uploadButton;
    public final View submitButton;

    public UploadMandateNseActivityBinding(Object component, View root) {
        super(component, root);
        previewImage = root.findViewById(R.id.previewImage);
        actionButton = root.findViewById(R.id.actionButton);
        viewerLayout = root.findViewById(R.id.viewerLayout);
        uploadButton = root.findViewById(R.id.uploadButton);
        submitButton = root.findViewById(R.id.submitButton);
    }
}

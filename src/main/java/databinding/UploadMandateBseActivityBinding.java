/*
 * Holds the views of the BSE mandate upload screen, each found once by id in the constructor: a
 * preview image, a status block with its own icon and text, and the action, secondary and browse
 * controls.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout upload_mandate_bse_activity. */
public class UploadMandateBseActivityBinding extends LayoutBinding {
    public final ImageView previewImage;
    public final View statusContainer;
    public final ImageView statusIcon;
    public final TextView statusText;
    /**
     * actionButton is typed TextView, so its label can be changed in place, unlike the secondary
     * and browse controls, which are plain View.
     */
    public final TextView actionButton;
    public final View secondaryButton;
    public final View browseButton;

    public UploadMandateBseActivityBinding(Object component, View root) {
        super(component, root);
        previewImage = root.findViewById(R.id.previewImage);
        statusContainer = root.findViewById(R.id.statusContainer);
        statusIcon = root.findViewById(R.id.statusIcon);
        statusText = root.findViewById(R.id.statusText);
        actionButton = root.findViewById(R.id.actionButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
        browseButton = root.findViewById(R.id.browseButton);
    }
}

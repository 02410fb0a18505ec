/*
 * Lets one button both reset and restart the BSE upload choice, deciding by the button's current
 * label.
 */
package actions;

import android.view.View;

import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/** The BSE upload screen's first button: "Clear" forgets the chosen file, "Re-upload" picks again. */
public final class ViewClickAction implements View.OnClickListener {
    public final int id;
    public final BseUploadMandateActivity activity;

    public ViewClickAction(int id, BseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exact, case-sensitive label match; any other text opens the picker.
        if ("Clear".contentEquals(activity.binding.actionButton.getText())) {
            // An empty name and a null bitmap make a later Upload click open the picker instead of
            // sending.
            activity.fileName = "";
            activity.uri = null;
            activity.galleryBitmap = null;
            activity.binding.previewImage.setImageDrawable(null);
            activity.binding.statusContainer.setVisibility(View.GONE);
        } else {
            activity.launchImagePicker();
        }
    }
}

/*
 * Handles the first button of the NSE mandate upload screen, choosing what to do by its current
 * label.
 */
package lorvabex.client.fragments.mandate;

import android.view.View;

/** The NSE upload screen's first button: "Clear" forgets the chosen image, "Re-upload" picks again. */
public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final NseUploadMandateActivity activity;

    public ActionClickListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // contentEquals compares the label text exactly, so any other label, empty included, opens
        // the picker.
        if ("Clear".contentEquals(activity.binding.actionButton.getText())) {
            // Resets every trace of the picked image: bitmap, name, preview and shown text.
            activity.galleryBitmap = null;
            activity.fileName = "";
            activity.binding.previewImage.setImageDrawable(null);
            activity.binding.viewerLayout.setText("");
        } else {
            activity.openImagePicker();
        }
    }
}

/*
 * Opens the system chooser so the user can pick a PDF or an image for the BSE mandate upload.
 */
package buttons;

import android.content.Intent;
import android.view.View;

import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/** Browse: the device's document chooser, for a PDF or an image, answering request code 431. */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int id;
    public final BseUploadMandateActivity activity;

    public ButtonClickHandler(int id, BseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
        activity.startActivityForResult(Intent.createChooser(intent, null), 431);
    }
}

/*
 * Hands the NSE upload activity to ImagePickerCallback and adds no behaviour of its own.
 */
package app.mandate;

import lorvabex.client.fragments.mandate.NseUploadMandateActivity;
import picker.ImagePickerCallback;

/** The NSE upload screen's picker choice. */
public final class PickedImageCallback extends ImagePickerCallback {
    public PickedImageCallback(NseUploadMandateActivity activity) {
        super(activity);
    }
}

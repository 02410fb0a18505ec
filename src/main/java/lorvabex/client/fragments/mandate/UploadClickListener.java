package lorvabex.client.fragments.mandate;

import android.view.View;

/** Upload on the NSE screen: the chosen image goes up; with none chosen the picker opens. */
public final class UploadClickListener implements View.OnClickListener {
    public final int id;
    public final NseUploadMandateActivity activity;

    public UploadClickListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One button both picks and uploads: once a bitmap is chosen, the next tap uploads it.
        if (activity.galleryBitmap == null) {
            activity.openImagePicker();
        } else {
            activity.uploadDocument(activity.galleryBitmap);
        }
    }
}

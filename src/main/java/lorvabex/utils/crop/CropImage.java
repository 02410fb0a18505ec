package lorvabex.utils.crop;

import android.content.Intent;
import android.net.Uri;

/** Reads the cropper's answer. */
public final class CropImage {
    private CropImage() {
    }

    /** The cropped image of CropImageActivity's answer. */
    public static final class ActivityResult {
        public final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }
    }

    public static ActivityResult getActivityResult(Intent intent) {
        // Read only after RESULT_OK, since a canceled answer carries no data Uri.
        return new ActivityResult(intent.getData());
    }
}

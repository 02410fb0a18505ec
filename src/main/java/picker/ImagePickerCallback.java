/*
 * Turns the user's picker choice into a launch of ImagePickerActivity for a result, with the
 * choice in the OPTION extra. Both callbacks go through pick(), so camera and gallery differ only
 * in the option passed.
 */
package picker;

import android.app.Activity;
import android.content.Intent;

import lorvabex.utils.customView.ImagePickerActivity;

/** The upload screens' picker choice: opens the picker with it, answering request code 100. */
public class ImagePickerCallback implements ImagePickerActivity.PickerOptionListener {
    public final Activity activity;

    public ImagePickerCallback(Activity activity) {
        this.activity = activity;
    }

    private void pick(int option) {
        // The result returns to this activity's onActivityResult with request code 100 for either
        // option.
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.OPTION, option), 100);
    }

    @Override
    public void onTakeCameraSelected() {
        pick(ImagePickerActivity.CAMERA);
    }

    @Override
    public void onChooseGallerySelected() {
        pick(ImagePickerActivity.GALLERY);
    }
}

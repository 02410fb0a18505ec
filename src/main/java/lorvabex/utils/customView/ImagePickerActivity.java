package lorvabex.utils.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lorvabex.R;

/**
 * Picks an image from the camera or the gallery (the device's own apps) and answers its caller
 * with the image's Uri as extra "path". A camera photo is kept in the cache until clearCache.
 */
public class ImagePickerActivity extends Activity {
    public static final String OPTION = "image_picker_option";
    public static final int CAMERA = 0;
    public static final int GALLERY = 1;

    /** What the caller does for each choice: usually start this screen with that option. */
    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /** Asks camera or gallery and hands the choice to the listener. */
    public static void showImagePickerOptions(Activity activity, PickerOptionListener listener) {
        String[] choices = {activity.getString(R.string.txt_take_photo), activity.getString(R.string.txt_choose_gallery)};
        new AlertDialog.Builder(activity).setTitle(R.string.txt_choose_image).setItems(choices, (dialog, which) -> {
            // Item positions match the constants: position 0 is the photo (CAMERA), position 1 the
            // gallery (GALLERY).
            if (which == CAMERA) {
                listener.onTakeCameraSelected();
            } else {
                listener.onChooseGallerySelected();
            }
        }).show();
    }

    /** Deletes the camera photos kept by earlier picks. */
    public static void clearCache(Context context) {
        File[] files = new File(context.getCacheDir(), "picker").listFiles();
        // listFiles gives null when the folder does not exist yet, for example before any camera
        // pick.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the gallery opens.
        if (getIntent().getIntExtra(OPTION, GALLERY) == CAMERA) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery answer carries the picked Uri as data; a camera capture without an output file
        // returns only a small bitmap in extra "data".
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && requestCode == CAMERA && data != null && data.getParcelableExtra("data") != null) {
            // The bitmap is written into the picker folder, which clearCache empties.
            File file = new File(new File(getCacheDir(), "picker"), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                // A failed write cancels rather than answering with the capture's own data Uri.
                uri = null;
            }
        }
        // Both RESULT_OK and a Uri are needed; a canceled or empty pick answers RESULT_CANCELED.
        if (resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", uri));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

/*
 * Loads the caller's image from its content Uri, shows it, and answers with either a JPEG copy in
 * the cache or RESULT_CANCELED. Each button ends the screen. A failed load ends it at once, before
 * any button is wired. The whole bitmap is saved, matching CropOptions' full-image frame.
 */
package lorvabex.utils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lorvabex.R;

/**
 * Shows the image of extra bundle CROP_IMAGE_EXTRA_BUNDLE (source CROP_IMAGE_EXTRA_SOURCE) in
 * its crop frame; Done writes the framed image as a JPEG to the cache and answers with its Uri.
 */
public class CropImageActivity extends Activity {
    /**
     * Kept from onCreate so the Done handler compresses the same bitmap that was shown.
     */
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Uri source = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        try {
            image = MediaStore.Images.Media.getBitmap(getContentResolver(), source);
            ((ImageView) findViewById(R.id.ivCropImage)).setImageBitmap(image);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            // Without this return the buttons would be wired, and Done would compress an image
            // that never loaded.
            return;
        }
        findViewById(R.id.btnCropDone).setOnClickListener(view -> {
            // Each press writes a new file named by the current millisecond time under cache/crop;
            // mkdirs creates that folder on first use.
            File file = new File(new File(getCacheDir(), "crop"), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
        findViewById(R.id.btnCropCancel).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}

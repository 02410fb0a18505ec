/*
 * Runs the screen where a mandate file is chosen, checked and sent. onCreate reads the mandate
 * record from the "result" extra and, unless "onscreen" is "true", opens the image picker at once.
 * onActivityResult then handles three result codes. Code 431 carries a chosen file: its name and
 * size are read into the status row, and an image goes on to the cropper. Code 203 carries the
 * cropped image, and code 100 a picker image; both fill galleryBitmap and the preview.
 * uploadMandate later reads json and session to build the URL that MandateUploadRequest sends.
 */
package lorvabex.client.fragments.mandate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import actions.DialogClickAction;
import actions.ViewClickAction;

import alerts.AlertClickHandler;

import buttons.ButtonClickHandler;

import clicks.ViewClickHandler;

import lorvabex.R;

import helper.ApiHelper;
import common.ApiUrls;
import helper.AppConfigStore;

import config.ConfigJsonUtil;

import databinding.UploadMandateBseActivityBinding;

import dialogs.ProgressBarDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import errors.RequestErrorHandler;

import androidx.appcompat.app.AppCompatActivity;

import lorvabex.utils.crop.CropImage;
import lorvabex.utils.crop.CropImageActivity;
import lorvabex.utils.crop.CropOptions;
import lorvabex.utils.customView.ImagePickerActivity;

import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import picker.ImagePickerCallback;

import responses.RequestResponseHandler;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BseUploadMandateActivity extends AppCompatActivity {
    /**
     * Mandate record parsed from the "result" extra; uploadMandate reads its "bseid" and
     * "uccMandateCode". It stays null when the intent has no extras.
     */
    public JSONObject json;
    /**
     * Config store taken in onCreate; it supplies the host, base path, signing and, through
     * MandateUploadRequest, the request headers.
     */
    public AppConfigStore session;
    public UploadMandateBseActivityBinding binding;
    /**
     * Uri of the last file returned with code 431; the name lookup, the cropper source and the
     * size read all use it.
     */
    public Uri uri;
    /**
     * Display name of the chosen file; the ".pdf" test and the green status text use it. A pick
     * whose name can't be resolved leaves the previous value in place.
     */
    public String fileName = "";
    /**
     * Decoded image from the cropper or the picker; loadPreview needs it set before it is called.
     */
    public Bitmap galleryBitmap;
    public int fileSizeKb;
    /**
     * When extras exist but "appid" is absent, String.valueOf turns the null into the text "null";
     * with no extras at all it stays empty.
     */
    public String appId = "";
    public final ProgressBarDialog uploadHelper = new ProgressBarDialog();

    /**
     * onActivityResult treats an OK result with this code as a picker return whose "path" extra
     * holds the image Uri.
     */
    public final int requestCode = 100;


    public final void launchImagePicker() {
        // From API 33 only the camera permission is asked for; older releases also need write
        // access to external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Code 22 matches onRequestPermissionsResult, which opens the picker once every
                // permission is granted, so this early return does not lose the pick.
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 22);
                return;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                return;
            }
        }
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerCallback(BseUploadMandateActivity.this));
    }


    /**
     * Builds a signed GET URL with the bse id, mandate code, file name, investor uid and selected
     * user, then queues it. The file name is URL-encoded, so a name holding '&' or '=' stays one
     * value.
     */
    public final void uploadMandate(String fileName) {
        Dialog progressDialog = ApiHelper.createProgressDialog(this, "");
        progressDialog.show();
        // The holder lets the request constructor read the URL after the try block, whatever value
        // it ended with.
        Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
        urlRef.element = "";
        // Any exception here is dropped, and urlRef keeps its last value, empty or unsigned. The
        // request below is still built and queued from it.
        try {
            JSONObject component = new JSONObject();
            component.put("componentName", "createMandate");
            AppConfigStore hostSession = session;
            Intrinsics.checkNotNull(hostSession);
            String host = hostSession.getDomainName();
            AppConfigStore pathSession = session;
            Intrinsics.checkNotNull(pathSession);
            String basePath = pathSession.getBasePath();
            JSONObject record = json;
            if (record == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                throw null;
            }
            String bseid = record.optString("bseid");
            JSONObject json = this.json;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                throw null;
            }
            String uccMandateCode = json.optString("uccMandateCode");
            String storedInvestorId = ConfigJsonUtil.getInvestorUid(session);
            String selectedUser = ConfigJsonUtil.getSelectedUser(session);
            // Nothing is placed between ApiUrls.UPLOAD_MANDATE and "bseid=", so any '?' separator
            // has to come from that constant.
            urlRef.element = "https://" + host + basePath + ApiUrls.UPLOAD_MANDATE + "bseid=" + bseid + "&uccMandateCode=" + uccMandateCode + "&fileName=" + java.net.URLEncoder.encode(fileName, "UTF-8") + "&investorUid=" + storedInvestorId + "&selectedUser=" + selectedUser;
            AppConfigStore signingSession = session;
            Intrinsics.checkNotNull(signingSession);
            // Signing runs last, on the finished URL with every parameter in place.
            urlRef.element = ApiHelper.signUrl(signingSession, urlRef.element);
        } catch (Exception ignored) {
        }

        // The same progress dialog goes to both the response handler and the error handler.
        RequestResponseHandler responseListener = new RequestResponseHandler(this, 14, progressDialog);
        RequestErrorHandler errorListener = new RequestErrorHandler(progressDialog, 12, this);
        MandateUploadRequest request = new MandateUploadRequest(urlRef, this, responseListener, errorListener);
        // The RetryPolicy class sets a 50000 ms timeout, and its retry rethrows at once.
        request.setRetryPolicy(new RetryPolicy());
        // A new request queue is made on each call.
        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Caching is off, so a repeat upload goes to the network rather than reusing an earlier
        // reply.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Shows the image at imagePath in the preview. It also stores the size of galleryBitmap once
     * re-encoded as JPEG at quality 50, in whole KB, so a 153,700-byte result gives 150. The
     * caller must set galleryBitmap first or this throws.
     */
    public final void loadPreview(String imagePath) {
        // Picasso loads the preview asynchronously, while the size below is worked out at once
        // from galleryBitmap, not from the file at imagePath.
        RequestCreator imageRequest = Picasso.get().load(imagePath);
        UploadMandateBseActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        imageRequest.into(binding.previewImage, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = galleryBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryBit");
            throw null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        fileSizeKb = stream.toByteArray().length / 1024;
    }


    @Override
    @SuppressLint("Range")
    public final void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // Code 431 returns a chosen file. Its Uri is stored first, because the name lookup, the
        // cropper and the size read all take it from the field.
        if (reqCode == 431) {
            if (resultCode == Activity.RESULT_OK) {
                Intrinsics.checkNotNull(intent);
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                uri = data;
                String uriText = String.valueOf(uri);
                File file = new File(uriText);
                if (StringsKt.startsWith(uriText, "content://", false)) {
                    Cursor cursor = null;
                    try {
                        ContentResolver contentResolver = getContentResolver();
                        Uri uri = this.uri;
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUri");
                            throw null;
                        }
                        cursor = contentResolver.query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            String displayName = cursor.getString(columnIndex);
                            Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
                            fileName = displayName;
                        }
                    } finally {
                        // A query that returned null has no cursor to close.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (StringsKt.startsWith(uriText, "file://", false)) {
                    fileName = file.getName();
                    Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                }
                boolean isImage;
                // A name containing ".pdf" only gets the status row. Any other file is treated as
                // an image, shown in the preview and sent to the cropper, whose result comes back
                // with code 203.
                if (kotlin.text.StringsKt.contains(fileName, ".pdf", false)) {
                    isImage = false;
                } else {
                    isImage = true;
                }
                if (!isImage) {
                    UploadMandateBseActivityBinding statusBinding = this.binding;
                    if (statusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    statusBinding.statusContainer.setVisibility(View.VISIBLE);
                    UploadMandateBseActivityBinding previewBinding = this.binding;
                    if (previewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    previewBinding.previewImage.setVisibility(View.GONE);
                } else {
                    UploadMandateBseActivityBinding statusBinding = this.binding;
                    if (statusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    statusBinding.statusContainer.setVisibility(View.GONE);
                    UploadMandateBseActivityBinding previewBinding = this.binding;
                    if (previewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    previewBinding.previewImage.setVisibility(View.VISIBLE);
                    Intent cropIntent = new Intent(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    Uri uri = this.uri;
                    if (uri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUri");
                        throw null;
                    }
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    CropOptions cropOptions = new CropOptions();
                    // The options are validated before being parcelled into the bundle that
                    // CropImageActivity reads.
                    cropOptions.validate();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(cropIntent, 203);
                }

                // This runs for PDFs and images alike, so an image shows its size status while the
                // cropper is still open. A read error hides the status row, so no earlier file's mark
                // stays beside this one.
                try {
                    ContentResolver contentResolver = getContentResolver();
                    Uri uri = this.uri;
                    if (uri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUri");
                        throw null;
                    }

                    byte[] fileBytes;
                    // The stream is closed by try-with-resources even when reading fails. The
                    // whole file is held in memory to be measured.
                    try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                        Intrinsics.checkNotNull(inputStream);
                        fileBytes = readStreamToBytes(inputStream);
                    }
                    Intrinsics.checkNotNull(fileBytes);
                    // Integer division drops the remainder: 153,700 bytes give 150 KB, a red
                    // cross; 150,000 bytes give 146 KB, a green check.
                    long sizeKB = fileBytes.length / 1024;
                    if (sizeKB < 150) {
                        UploadMandateBseActivityBinding iconBinding = this.binding;
                        if (iconBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        iconBinding.statusIcon.setImageResource(R.drawable.green_checked);
                        UploadMandateBseActivityBinding statusBinding = this.binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        statusBinding.statusContainer.setVisibility(View.VISIBLE);
                        UploadMandateBseActivityBinding textBinding = this.binding;
                        if (textBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        textBinding.statusText.setText(fileName);
                        UploadMandateBseActivityBinding colorBinding = this.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        colorBinding.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                    } else {
                        UploadMandateBseActivityBinding iconBinding = this.binding;
                        if (iconBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        iconBinding.statusIcon.setImageResource(R.drawable.red_cross);
                        UploadMandateBseActivityBinding statusBinding = this.binding;
                        if (statusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        statusBinding.statusContainer.setVisibility(View.VISIBLE);
                        UploadMandateBseActivityBinding textBinding = this.binding;
                        if (textBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        textBinding.statusText.setText("File Size Limit: 2MB");
                        UploadMandateBseActivityBinding colorBinding = this.binding;
                        if (colorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        colorBinding.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
                    }
                } catch (Exception ignored) {
                    binding.statusContainer.setVisibility(View.GONE);
                }


            }
        } else if (reqCode == 203) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK crop result that carries no intent ends the screen as cancelled.
                if (intent == null) {
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                } else {
                    // If the bitmap can't be read, the exception is dropped and the previous
                    // preview and size stay.
                    Uri croppedUri = CropImage.getActivityResult(intent).uri;
                    try {
                        galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                        loadPreview(croppedUri.toString());
                    } catch (IOException ignored) {
                    }
                }
            } else {
                // Leaving the cropper without a result also closes this screen with
                // RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
            }
        } else if (reqCode == requestCode && resultCode == Activity.RESULT_OK) {
            Intrinsics.checkNotNull(intent);
            Uri imageUri = intent.getParcelableExtra("path");
            try {
                galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                loadPreview(String.valueOf(imageUri));
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1, writing only the count actually read, so a
     * final 300-byte chunk adds 300 bytes. The caller must close the stream.
     */
    public final byte[] readStreamToBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } catch (Throwable thrown) {
            // A checked IOException goes up unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Portrait is locked on every release except API 26 exactly.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ViewDataBinding viewBinding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.upload_mandate_bse_activity);
            Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(...)");
            binding = (UploadMandateBseActivityBinding) viewBinding;
            session = AppConfigStore.getInstance(this);
            if (getIntent().getExtras() != null) {
                // new JSONObject parses the string at once, so a malformed "result" extra throws
                // from here and reaches the catch below.
                json = new JSONObject(getIntent().getStringExtra("result"));
                appId = String.valueOf(getIntent().getStringExtra("appid"));
            }
            // An "onscreen" value of exactly "true" opens the screen without the
            // picker. Otherwise the picker is launched at once and the button reads "Re-upload".
            if (StringsKt.equals(getIntent().getStringExtra("onscreen"), "true", false)) {
                UploadMandateBseActivityBinding actionBinding = this.binding;
                if (actionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                actionBinding.actionButton.setText("Clear");
                UploadMandateBseActivityBinding previewBinding = this.binding;
                if (previewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                previewBinding.previewImage.setVisibility(View.GONE);

            } else {
                UploadMandateBseActivityBinding previewBinding = this.binding;
                if (previewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                previewBinding.previewImage.setVisibility(View.VISIBLE);
                UploadMandateBseActivityBinding actionBinding = this.binding;
                if (actionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                actionBinding.actionButton.setText("Re-upload");
                // The picker is opened only after the preview and button are set, and it may first
                // stop to ask for permissions.
                launchImagePicker();
            }
            UploadMandateBseActivityBinding actionClickBinding = this.binding;
            if (actionClickBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Each button gets its own handler object with a distinct code and this activity.
            actionClickBinding.actionButton.setOnClickListener(new ViewClickAction(18, this));
            UploadMandateBseActivityBinding secondaryBinding = this.binding;
            if (secondaryBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            secondaryBinding.secondaryButton.setOnClickListener(new ViewClickHandler(17, this));
            UploadMandateBseActivityBinding browseBinding = this.binding;
            if (browseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            browseBinding.browseButton.setOnClickListener(new ButtonClickHandler(22, this));
            // Runs on every creation, in both the onscreen and the picker branch.
            ImagePickerActivity.clearCache(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 22, used by launchImagePicker, is handled.
        if (requestCode == 22) {
            boolean areAllGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                // The first denial shows one settings dialog and stops the loop, so several
                // denials still give a single dialog.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    areAllGranted = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.dialog_permission_title));
                    builder.setMessage(getString(R.string.dialog_permission_message));
                    builder.setPositiveButton(getString(R.string.go_to_settings), new AlertClickHandler(this, 2));
                    builder.setNegativeButton(getString(android.R.string.cancel), new DialogClickAction(1));
                    builder.show();
                    break;
                }
            }

            // An interrupted request comes back with empty arrays, so the loop never runs and the
            // picker still opens.
            if (areAllGranted) {
                ImagePickerActivity.showImagePickerOptions(this, new ImagePickerCallback(this));
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T never fails. The method never returns, and its RuntimeException
        // return type lets callers write "throw rethrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }


}

/*
 * Drives a screen for uploading a mandate image. It lets the user pick an image and previews it,
 * uploads it as multipart, and calls two endpoints: a GET that checks a mandate file by name and a
 * JSON POST that creates the mandate. onCreate must run first, because it sets binding, session,
 * dataJson and appId, which the later methods read. In the image flow, openImagePicker checks
 * permissions, onRequestPermissionsResult shows the picker once all are granted, and
 * onActivityResult stores a returned bitmap in galleryBitmap and previews it. Each network call
 * builds a new Volley queue, turns caching off and attaches its own retry policy.
 */
package lorvabex.client.fragments.mandate;

import text.StringJoinUtil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.mandate.PickedImageCallback;
import app.mandate.SettingsClickListener;
import app.mandate.UploadErrorListener;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.app.AppCompatActivity;

import helper.ApiHelper;
import common.ApiUrls;
import helper.AppConfigStore;

import config.ConfigJsonUtil;

import com.android.volley.RequestQueue;

import lorvabex.utils.customView.ImagePickerActivity;

import com.android.volley.toolbox.Volley;

import dialogs.ProgressBarDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import databinding.UploadMandateNseActivityBinding;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import com.squareup.picasso.Picasso;

public class NseUploadMandateActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public AppConfigStore session;
    /**
     * Set in onActivityResult; loadGalleryImage compresses it, so it must be non-null before that
     * call.
     */
    public Bitmap galleryBitmap;
    public JSONObject dataJson;
    /**
     * Size in whole kilobytes of the JPEG at quality 50, rounded down by integer division; for
     * example, 150,000 bytes gives 146.
     */
    public int fileSizeKb;
    public UploadMandateNseActivityBinding binding;
    /**
     * String.valueOf turns a missing "appid" extra into the text "null" rather than null, and that
     * text is then sent by createMandate and the upload.
     */
    public String appId;
    public String fileName = "";
    public final ProgressBarDialog progressHelper;
    /**
     * Fixed at 100; onActivityResult ignores results that carry any other code.
     */
    public final int requestCode;

    public NseUploadMandateActivity() {
        this.requestCode = 100;
        this.appId = "";
        this.progressHelper = new ProgressBarDialog();
    }

    /**
     * The size is measured from galleryBitmap, not from the file at imgPath, and Picasso only
     * displays the image.
     */
    public final void loadGalleryImage(String imgPath) {
        Picasso.get().load(imgPath).into(this.binding.previewImage, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        this.galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        this.fileSizeKb = stream.toByteArray().length / 1024;
    }

    /**
     * On API 33 and above only CAMERA is needed; below that, both CAMERA and
     * WRITE_EXTERNAL_STORAGE must be held. If one is missing, the method asks under code 22 and
     * returns, and onRequestPermissionsResult shows the picker if the request is granted.
     */
    public final void openImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 22);
                return;
            }
        } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
            return;
        }

        ImagePickerActivity.showImagePickerOptions(this, new PickedImageCallback(this));
    }

    /**
     * Builds a GET URL from the domain, base path and mandate list path, with query values from
     * dataJson and the session, and signs it with ApiHelper.signUrl.
     */
    public final void verifyMandateFile(String fileName) {
        final Dialog progressDialog = ApiHelper.createProgressDialog(this, "");
        progressDialog.show();
        final ObjectRef<String> requestUrl = new ObjectRef<>();
        requestUrl.element = "";

        try {
            new JSONObject().put("componentName", "mandateList");
            String fullUrl = "https://" + this.session.getDomainName() + this.session.getBasePath() + ApiUrls.mandateListPath + "bseid=" + this.dataJson.optString("bseid") + "&uccMandateCode=" + this.dataJson.optString("uccMandateCode") + "&fileName=" + fileName + "&investorUid=" + ConfigJsonUtil.getInvestorUid(this.session) + "&selectedUser=" + ConfigJsonUtil.getSelectedUser(this.session);
            // The unsigned URL is stored before signing. If signing throws, the unsigned URL is
            // sent; if building throws, the empty string is sent.
            requestUrl.element = fullUrl;
            requestUrl.element = ApiHelper.signUrl(this.session, fullUrl);
        } catch (Exception unused) {
        }

        // Both listeners receive progressDialog, and no other step in this method closes it.
        MandateListRequest request = new MandateListRequest(requestUrl, this, new StringSuccessListener(this, 16, progressDialog), new StringErrorListener(progressDialog, 14, this));
        request.setRetryPolicy(new MandateListRetryPolicy());
        RequestQueue queue = Volley.newRequestQueue(this);
        request.setShouldCache(false);
        queue.add(request);
    }

    public final void createMandate(String fileName) {
        // When ApiHelper blocks the request, the method returns before any dialog is shown.
        if (ApiHelper.isRequestBlocked(this, this.session)) {
            return;
        }
        final Dialog progressDialog = ApiHelper.createProgressDialog(this, "");
        progressDialog.show();
        String url = StringJoinUtil.join("https://", this.session.getDomainName(), this.session.getBasePath(), ApiUrls.createMandatePath);
        JSONObject requestBody = new JSONObject();
        try {
            new JSONObject().put("componentName", "createMandate");
            JSONObject selectedUser = new JSONObject();
            String iinNo;
            // "customerid" wins when present; otherwise "iinNumber" is used, and optString gives
            // an empty string if that key is missing too.
            if (this.dataJson.has("customerid")) {
                iinNo = this.dataJson.optString("customerid");
            } else {
                iinNo = this.dataJson.optString("iinNumber");
            }

            String uid;
            String levelNo;
            // The broker branch needs both isBroker and a user type that is exactly "broker". It
            // then reads uid and levelNo from the broker info; otherwise it uses the session's
            // own. The chosen uid is also sent as investorUid.
            if (this.session.isBroker() && "broker".equals(this.session.getUserType())) {
                uid = ApiHelper.getBrokerInfo(this.session).optString("uid");
                levelNo = ApiHelper.getBrokerInfo(this.session).optString("levelNo");
            } else {
                uid = this.session.getUid();
                levelNo = this.session.getLevelNo();
            }

            selectedUser.put("uid", uid);
            selectedUser.put("levelNo", levelNo);
            requestBody.put("iinNo", iinNo);
            requestBody.put("brokerDealerCode", this.dataJson.optString("brokerDealerCode"));
            requestBody.put("fileName", fileName);
            requestBody.put("fileHandle", "1");
            requestBody.put("appid", this.appId);
            requestBody.put("uniqueRefNo", this.dataJson.optString("uniqueRefNo"));
            requestBody.put("selectedUser", selectedUser);
            requestBody.put("investorUid", uid);
        } catch (Exception e) {
            e.getLocalizedMessage();
            progressDialog.hide();
        }

        CreateMandateRequest request = new CreateMandateRequest(url, requestBody, this, new JsonSuccessListener(this, 14, progressDialog), new JsonErrorListener(progressDialog, 12, this));
        request.setRetryPolicy(new CreateMandateRetryPolicy());
        RequestQueue queue = Volley.newRequestQueue(this);
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Clears the session's upload-in-progress flag, shows progressHelper with the upload icon, and
     * posts the bitmap through UploadFileRequest with UploadRetryPolicy.
     */
    public final void uploadDocument(Bitmap image) {
        if (this.session != null) {
            this.session.setUploadInProgress(false);
        }
        String url = StringJoinUtil.join("https://", this.session.getDomainName(), this.session.getBasePath(), ApiUrls.uploadPath);
        this.progressHelper.show(lorvabex.R.drawable.ic_upload_document, this, "Uploading document...");
        UploadFileRequest request = new UploadFileRequest(url, this, image, new UploadSuccessListener(29, this), new UploadErrorListener(3, this));
        request.setRetryPolicy(new UploadRetryPolicy());
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imagePathIntent) {
        super.onActivityResult(requestCode, resultCode, imagePathIntent);
        // Only results for request code 100 that report RESULT_OK are handled.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) return;
        // The picked image's Uri comes from the "path" extra.
        Uri path = imagePathIntent.getParcelableExtra("path");

        // If decoding throws IOException, the error is dropped, and galleryBitmap and the preview
        // stay as they were.
        try {
            this.galleryBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), path);
            this.loadGalleryImage(String.valueOf(path));
        } catch (IOException unused) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Portrait is locked on every version except API 26.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            this.binding = DataBindingUtil.setContentView(this, lorvabex.R.layout.upload_mandate_nse_activity);
            this.session = AppConfigStore.getInstance(this);
            // dataJson is set only when the intent has extras, so without extras it stays null.
            if (this.getIntent().getExtras() != null) {
                // A "result" extra that is not valid JSON throws JSONException, and the outer
                // catch rethrows it unchanged through sneakyThrow.
                this.dataJson = new JSONObject(this.getIntent().getStringExtra("result"));
                this.appId = String.valueOf(this.getIntent().getStringExtra("appid"));
            }

            // The "onscreen" flag must be exactly "true". When it is, the viewer is
            // shown; otherwise the preview is shown and the picker opens right away.
            if (StringsKt.equals(this.getIntent().getStringExtra("onscreen"), "true", false)) {
                this.binding.actionButton.setText("Clear");
                this.binding.viewerLayout.setVisibility(View.VISIBLE);
                this.binding.previewImage.setVisibility(View.GONE);
            } else {
                this.binding.viewerLayout.setVisibility(View.GONE);
                this.binding.previewImage.setVisibility(View.VISIBLE);
                this.binding.actionButton.setText("Re-upload");
                this.openImagePicker();
            }

            // Each button gets its own listener class, built with this activity.
            this.binding.actionButton.setOnClickListener(new ActionClickListener(23, this));
            this.binding.uploadButton.setOnClickListener(new UploadClickListener(18, this));
            this.binding.submitButton.setOnClickListener(new SubmitClickListener(20, this));
            ImagePickerActivity.clearCache(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 22 is the one openImagePicker uses, so other codes are ignored here.
        if (requestCode == 22) {
            boolean allGranted = false;
            int index = 0;

            // allGranted becomes true only if every result is PERMISSION_GRANTED. An empty
            // permissions array also counts as granted.
            while (true) {
                if (index >= permissions.length) {
                    allGranted = true;
                    break;
                }

                // grantResults is read at the same index as permissions, so the two arrays must be
                // the same length.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }

                ++index;
            }

            if (allGranted) {
                ImagePickerActivity.showImagePickerOptions(this, new PickedImageCallback(this));
            } else {
                // If any permission is denied, the dialog offers a settings shortcut or cancel,
                // and the picker is not shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(lorvabex.R.string.dialog_permission_title));
                builder.setMessage(this.getString(lorvabex.R.string.dialog_permission_message));
                builder.setPositiveButton(this.getString(lorvabex.R.string.go_to_settings), new SettingsClickListener(this));
                builder.setNegativeButton(this.getString(android.R.string.cancel), new DismissClickListener(2));
                builder.show();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Uploads a bitmap as a multipart request for a BseUploadMandateActivity. getByteData compresses
 * it to JPEG and sends it as the "file" part, and getParams adds the form fields. Headers and
 * reply handling both use the activity's session store, which must be non-null when getHeaders or
 * parseNetworkResponse run. Each reply goes through ApiHelper.handleNetworkResponse before
 * MultipartRequest parses it.
 */
package app.mandate;

import android.graphics.Bitmap;

import callbacks.ErrorCallback;
import callbacks.ResponseCallback;

import config.ConfigJsonUtil;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import upload.MultipartRequest;

public final class MandateBitmapUploadRequest extends MultipartRequest {
    public final Bitmap bitmap;
    public final BseUploadMandateActivity activity;

    public MandateBitmapUploadRequest(String url, BseUploadMandateActivity activity, Bitmap bitmap,
                                      ResponseCallback listener, ErrorCallback errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Map<String, DataPart> getByteData() {
        Map parts = new HashMap();
        // The name is the current time in milliseconds plus ".jpeg", so each call builds a new
        // name and compresses the bitmap again.
        String fileName = System.currentTimeMillis() + ".jpeg";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG bytes at quality 80, as the ".jpeg" name says.
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] imageBytes = stream.toByteArray();
        parts.put("file", new DataPart(fileName, imageBytes));
        return parts;
    }

    @Override
    public Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = activity.session;
        Objects.requireNonNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public Map<String, String> getParams() {
        Map params = new HashMap();
        // fileHandle is set to "1"; selectedUser is turned into text by string concatenation, so a
        // null value is sent as "null".
        params.put("fileHandle", "1");
        params.put("appid", this.activity.appId);
        params.put("selectedUser", "" + ConfigJsonUtil.getSelectedUser(this.activity.session));
        return params;
    }

    @Override
    public com.android.volley.Response<com.android.volley.NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        AppConfigStore appConfigStore = activity.session;
        Objects.requireNonNull(appConfigStore);
        ApiHelper.handleNetworkResponse(appConfigStore, networkResponse, this.activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }
}

/*
 * Uploads bytes already in memory as a multipart request for a BseUploadMandateActivity. The given
 * file name serves both as the "file" part's name and as the filename form field. Headers come
 * from the activity's session store, which must be non-null. Every reply goes through
 * ApiHelper.handleNetworkResponse with that store and the application context before
 * MultipartRequest parses it.
 */
package app.mandate;

import config.ConfigJsonUtil;

import helper.AppConfigStore;
import helper.ApiHelper;

import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import callbacks.ResponseCallback;

import callbacks.ErrorCallback;

import upload.MultipartRequest;

public final class MandateFileUploadRequest extends MultipartRequest {
    public final String filename;
    public final BseUploadMandateActivity activity;
    public final byte[] fileBytes;

    public MandateFileUploadRequest(String url, String filename, BseUploadMandateActivity activity,
                                    byte[] fileBytes, ResponseCallback listener, ErrorCallback errorListener) {
        super(url, listener, errorListener);
        this.filename = filename;
        this.activity = activity;
        this.fileBytes = fileBytes;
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
        params.put("fileHandle", "1");
        // Matches the part name set in getByteData, so the form field and the file part carry the
        // same name.
        params.put("filename", this.filename);
        params.put("appid", this.activity.appId);
        params.put("selectedUser", "" + ConfigJsonUtil.getSelectedUser(this.activity.session));
        return params;
    }

    @Override
    public com.android.volley.Response<com.android.volley.NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        AppConfigStore appConfigStore = activity.session;
        Objects.requireNonNull(appConfigStore);
        ApiHelper.handleNetworkResponse(appConfigStore, networkResponse, activity.getApplicationContext());
        return super.parseNetworkResponse(networkResponse);
    }

    @Override
    public Map<String, DataPart> getByteData() {
        Map parts = new HashMap();
        // The bytes are sent as given, with no re-encoding here.
        parts.put("file", new DataPart(this.filename, this.fileBytes));
        return parts;
    }
}

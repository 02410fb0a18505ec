/*
 * A multipart upload that sends one file as the "file" part, with form fields that name it and
 * identify the app and the selected user. Headers come from the activity's AppConfigStore through
 * ApiHelper. Each response goes to ApiHelper.handleNetworkResponse before the base class parses it
 * into a NetworkResponse for the listener. The file name and bytes are kept exactly as given to
 * the constructor.
 */
package addbank;

import android.content.Context;

import callbacks.ErrorListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import config.ConfigJsonUtil;

import helper.ApiHelper;
import helper.AppConfigStore;

import lorvabex.client.bank.AddBankActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import listeners.NetworkResponseListener;

import upload.MultipartRequest;

public final class FileUploadRequest extends MultipartRequest {
    public final String fileName;
    public final AddBankActivity activity;
    public final byte[] fileData;

    @Override
    public final Map<String, DataPart> getByteData() {
        HashMap<String, DataPart> parts = new HashMap<>();
        // The same fileName is sent both as this part's file name and as the "filename" form
        // field.
        parts.put("file", new DataPart(this.fileName, this.fileData));
        return parts;
    }

    @Override
    public final Map<String, String> getHeaders() {
        AppConfigStore appConfigStore = this.activity.appConfigStore;
        // The activity's appConfigStore must be set before sending; a null store throws here.
        Intrinsics.checkNotNull(appConfigStore);
        return ApiHelper.getHeaders(appConfigStore);
    }

    @Override
    public final Map<String, String> getParams() {
        Map params = new HashMap();
        params.put("fileHandle", "1");
        params.put("filename", this.fileName);
        // appId is read when the parameters are built, not when the request is constructed.
        params.put("appid", this.activity.appId);
        // Concatenating with an empty string turns whatever getSelectedUser returns into text for
        // the form field.
        params.put("selectedUser", "" + ConfigJsonUtil.getSelectedUser(this.activity.appConfigStore));
        return params;
    }

    @Override
    public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        AppConfigStore appConfigStore = this.activity.appConfigStore;
        Intrinsics.checkNotNull(appConfigStore);
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Runs before the base parsing, so it sees every response this upload receives.
        ApiHelper.handleNetworkResponse(appConfigStore, response, applicationContext);
        return super.parseNetworkResponse(response);
    }

    public FileUploadRequest(String url, String fileName, AddBankActivity addBankActivity, byte[] fileData, NetworkResponseListener networkResponseListener, ErrorListener errorListener) {
        // The base class gets only the URL and listeners; the fields set below are read later,
        // when Volley asks for the parts, params and headers.
        super(url, networkResponseListener, errorListener);
        this.fileName = fileName;
        this.activity = addBankActivity;
        this.fileData = fileData;
    }
}

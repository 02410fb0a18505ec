/*
 * Builds a multipart upload of one bitmap for NseUploadMandateActivity. getByteData encodes the
 * bitmap under the part name "file", and getParams adds fixed and session-derived form fields.
 * Headers and response handling go through ApiHelper with the activity's session. The bitmap is
 * re-encoded on each getByteData call, so each call names the file with a new millisecond
 * timestamp.
 */
package lorvabex.client.fragments.mandate;

import android.graphics.Bitmap;

import app.mandate.UploadErrorListener;

import helper.ApiHelper;
import helper.AppConfigStore;

import config.ConfigJsonUtil;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import upload.MultipartRequest;

public final class UploadFileRequest extends MultipartRequest {
    public final NseUploadMandateActivity activity;
    public final Bitmap bitmap;

    @Override
    public final Map<String, MultipartRequest.DataPart> getByteData() {
        final HashMap<String, MultipartRequest.DataPart> files = new HashMap<>();
        // The timestamp becomes the file name; for example, 123456 gives "123456.jpg" or
        // "123456.png".
        final long currentTimeMillis = System.currentTimeMillis();
        final AppConfigStore session = this.activity.session;
        MultipartRequest.DataPart dataPart;
        // The flag is compared to "1", and a null session counts as not "1". It chooses a JPEG
        // at quality 80 named .jpg, else a PNG named .png.
        if (StringsKt.equals(session != null ? session.getImageFormatFlag() : null, "1", false)) {
            final String fileName = currentTimeMillis + ".jpg";
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] bytes = stream.toByteArray();
            dataPart = new MultipartRequest.DataPart(fileName, bytes);
        } else {
            final String fileName = currentTimeMillis + ".png";
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality of 80 here and the whole bitmap is
            // kept.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            byte[] bytes = stream.toByteArray();
            dataPart = new MultipartRequest.DataPart(fileName, bytes);
        }
        // The part name "file" is the only key in the map, so exactly one file is sent.
        files.put("file", dataPart);
        return files;
    }

    @Override
    public final Map<String, String> getHeaders() {
        final AppConfigStore session = this.activity.session;
        this.activity.getApplicationContext();
        return ApiHelper.getHeaders(session);
    }

    @Override
    public final Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // "fileHandle" is "1" here as well as in the createMandate body.
        params.put("fileHandle", "1");
        params.put("appid", this.activity.appId);
        // Joining with "" makes the value a String, so a null selected user is sent as the text
        // "null".
        params.put("selectedUser", "" + ConfigJsonUtil.getSelectedUser(this.activity.session));
        return params;
    }

    @Override
    public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        ApiHelper.handleNetworkResponse(this.activity.session, response, this.activity.getApplicationContext());
        // ApiHelper sees the raw response before the base class wraps it.
        return super.parseNetworkResponse(response);
    }

    /**
     * The bitmap is kept and encoded only when Volley asks for the body, not here.
     */
    public UploadFileRequest(String url, NseUploadMandateActivity activity, Bitmap bitmap, UploadSuccessListener successListener, UploadErrorListener errorListener) {
        super(url, successListener, errorListener);
        this.activity = activity;
        this.bitmap = bitmap;
    }
}

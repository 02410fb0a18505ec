/*
 * Sends the chosen mandate file to the upload path with Volley, picking the request type from the
 * activity's fileName and galleryBitmap. Replies go to ResponseCallback and failures to
 * ErrorCallback, and both hide the loader shown just before sending.
 */
package clicks;

import android.view.View;

import app.mandate.MandateBitmapUploadRequest;
import app.mandate.MandateFileUploadRequest;
import app.mandate.SessionErrorListener;
import callbacks.ErrorCallback;
import callbacks.ResponseCallback;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import common.ApiUrls;
import core.LoaderUtils;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/**
 * Upload on the BSE screen: a PDF goes up as its bytes, an image as the chosen bitmap; with
 * neither chosen the picker opens. The stored name that comes back goes on to uploadMandate.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int id;
    public final BseUploadMandateActivity activity;

    public ViewClickHandler(int id, BseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = "https://" + activity.session.getDomainName() + activity.session.getBasePath() + ApiUrls.uploadPath;
        Request<?> request;
        // A substring test: any name containing ".pdf", such as form.pdf, takes this path, while
        // the empty name left by Clear does not.
        if (activity.fileName.contains(".pdf")) {
            try {
                // openInputStream throws FileNotFoundException, an IOException, when the uri
                // cannot be opened; the catch then reopens the picker without showing the loader.
                byte[] bytes = activity.readStreamToBytes(activity.getContentResolver().openInputStream(activity.uri));
                request = new MandateFileUploadRequest(url, activity.fileName, activity, bytes,
                        new ResponseCallback(activity), new ErrorCallback(activity));
            } catch (java.io.IOException e) {
                activity.launchImagePicker();
                return;
            }
        } else if (activity.galleryBitmap != null) {
            request = new MandateBitmapUploadRequest(url, activity, activity.galleryBitmap,
                    new ResponseCallback(activity), new ErrorCallback(activity));
        } else {
            activity.launchImagePicker();
            return;
        }
        request.setRetryPolicy(new SessionErrorListener(activity));
        // Shown only once a request exists, so the early returns leave no loader open.
        LoaderUtils.show(activity);
        Volley.newRequestQueue(activity).add(request);
    }
}

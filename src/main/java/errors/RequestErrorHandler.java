package errors;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;

/** A failed upload-mandate request: the progress closes and the error shows. */
public final class RequestErrorHandler implements Response.ErrorListener {
    public final Dialog dialog;
    public final int id;
    public final BseUploadMandateActivity activity;

    public RequestErrorHandler(Dialog dialog, int id, BseUploadMandateActivity activity) {
        this.dialog = dialog;
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        ApiHelper.handleError(error, activity.session, activity, "");
    }
}

package x3;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** A failed mandate file check: the progress closes and the error shows. */
public final class StringErrorListener implements Response.ErrorListener {
    public final Dialog dialog;
    public final int id;
    public final NseUploadMandateActivity activity;

    public StringErrorListener(Dialog dialog, int id, NseUploadMandateActivity activity) {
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

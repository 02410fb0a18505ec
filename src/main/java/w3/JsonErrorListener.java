package w3;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** A failed create-mandate request: the progress closes, a new create may go, and the error shows. */
public final class JsonErrorListener implements Response.ErrorListener {
    public final Dialog dialog;
    public final int id;
    public final NseUploadMandateActivity activity;

    public JsonErrorListener(Dialog dialog, int id, NseUploadMandateActivity activity) {
        this.dialog = dialog;
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        activity.session.setUploadInProgress(false);
        ApiHelper.handleError(error, activity.session, activity, "");
    }
}

/*
 * Handles a failed NSE mandate image upload by closing the activity's progress dialog and passing
 * the error, with the session, to ApiHelper.handleError.
 */
package app.mandate;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** A failed NSE image upload: the progress closes and the error shows. */
public final class UploadErrorListener implements Response.ErrorListener {
    public final int id;
    public final NseUploadMandateActivity activity;

    public UploadErrorListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the dialog does not stay over whatever handleError shows.
        activity.progressHelper.getDialog().dismiss();
        ApiHelper.handleError(error, activity.session, activity, "");
    }
}

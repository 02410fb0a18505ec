package lorvabex.client.fragments.mandate;

import android.app.Dialog;

import com.android.volley.VolleyError;

import errors.RequestErrorHandler;
import helper.AppConfigStore;

/** A failed create-mandate request: a new create may go, the progress closes and the error shows. */
public final class JsonErrorListener extends RequestErrorHandler {
    public JsonErrorListener(Dialog dialog, int id, NseUploadMandateActivity activity) {
        super(dialog, id, activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared before the base handling runs, so the flag is already reset when the error
        // shows.
        AppConfigStore.getInstance(activity).setUploadInProgress(false);
        super.onErrorResponse(error);
    }
}

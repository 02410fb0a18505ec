/*
 * Handles a failed BSE mandate form POST by passing the error first to the dialog-dismiss listener
 * and then to ApiHelper.handleError, which uses the form activity's config store and an empty tag.
 */
package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.mandate.DialogDismissListener;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.BseMandateFormActivity;

/** The BSE form's POST failed: the form's dialog hides and the error shows. */
public final class MandateFormErrorHandler implements Response.ErrorListener {
    public final BseMandateFormActivity activity;
    public final DialogDismissListener dismiss;

    public MandateFormErrorHandler(BseMandateFormActivity activity, DialogDismissListener dismiss) {
        this.activity = activity;
        this.dismiss = dismiss;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dismiss listener gets the same error object before the user sees any message. In
        // handleError, a 401 opens the session-expired dialog in place of a toast.
        dismiss.onErrorResponse(error);
        ApiHelper.handleError(error, activity.appConfigStore, activity, "");
    }
}

/*
 * Handles a failed Volley request: it closes the given progress dialog first, then passes the
 * error to ApiHelper.handleError with the activity's config store and an empty last argument.
 */
package errors;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import helper.ApiHelper;
import helper.AppConfigStore;

/** A failed mandate request: the progress closes and the error shows. */
public class RequestErrorHandler implements Response.ErrorListener {
    public final Dialog dialog;
    public final int id;
    public final Activity activity;

    public RequestErrorHandler(Dialog dialog, int id, Activity activity) {
        this.dialog = dialog;
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog must not be null, since dismiss is called on it directly.
        dialog.dismiss();
        ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "");
    }
}

package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.bank.AddBankActivity;

/** A failed add-bank request: the loader closes and the error shows. */
public final class ErrorListener implements Response.ErrorListener {
    public final AddBankActivity activity;

    public ErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoaderUtils.hide();
        // A 401 has shown the session dialog through the request's retry policy.
        if (error.networkResponse == null || error.networkResponse.statusCode != 401) {
            ApiHelper.handleError(error, activity.appConfigStore, activity, "");
        }
    }
}

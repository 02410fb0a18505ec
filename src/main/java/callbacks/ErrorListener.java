package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.bank.AddBankActivity;

/** A failed bank proof upload: the loader closes and the error shows. */
public final class ErrorListener implements Response.ErrorListener {
    public final AddBankActivity activity;

    public ErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoaderUtils.hide();
        ApiHelper.handleError(error, activity.appConfigStore, activity, "");
    }
}

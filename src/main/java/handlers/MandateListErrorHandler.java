package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.client.fragments.mandate.MandateListActivity;

/** A failed mandate list or row request: the loader hides and the error shows. */
public final class MandateListErrorHandler implements Response.ErrorListener {
    public final MandateListActivity activity;

    public MandateListErrorHandler(MandateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader hides first, so it never stays up after a failure. handleError does not read
        // the empty tag.
        LoaderUtils.hide();
        ApiHelper.handleError(error, activity.getAppConfigStore(), activity, "");
    }
}

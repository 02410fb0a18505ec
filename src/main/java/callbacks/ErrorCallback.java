package callbacks;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.LoaderUtils;
import helper.ApiHelper;
import helper.AppConfigStore;

/** A failed request: the loader hides and the error shows (a 401's dialog shows once a screen). */
public class ErrorCallback implements Response.ErrorListener {
    public final Activity activity;

    public ErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader hides first, whatever the error, so it doesn't stay over the error shown.
        LoaderUtils.hide();
        // The store is fetched from the activity at the time of the error.
        ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "");
    }
}

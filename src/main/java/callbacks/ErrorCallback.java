package callbacks;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.LoaderUtils;
import helper.ApiHelper;
import helper.AppConfigStore;

/** A failed request: the loader hides and the error shows (a 401 is the retry policy's dialog). */
public class ErrorCallback implements Response.ErrorListener {
    public final Activity activity;

    public ErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoaderUtils.hide();
        if (error.networkResponse == null || error.networkResponse.statusCode != 401) {
            ApiHelper.handleError(error, AppConfigStore.getInstance(activity), activity, "");
        }
    }
}

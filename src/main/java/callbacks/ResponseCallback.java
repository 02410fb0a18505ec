/*
 * Handles two kinds of successful reply, chosen by which constructor was used. Built with the
 * upload activity, list stays null and the raw NetworkResponse body is parsed; built with the
 * mandate list and a title, the reply is a string. In both cases status 0 means success, any other
 * status shows the reply's message in a snackbar, and a parse failure shows a generic error.
 */
package callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.content.Intent;

import core.LoaderUtils;
import helper.ApiHelper;
import lorvabex.activity.WebActivity;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;
import lorvabex.client.fragments.mandate.MandateListActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A mandate file upload's reply: the stored file name goes on to uploadMandate; a mandate row action's: its page opens; else the message shows. */
public final class ResponseCallback implements Response.Listener {
    public final BseUploadMandateActivity activity;
    public MandateListActivity list;
    public String title;

    public ResponseCallback(BseUploadMandateActivity activity) {
        this.activity = activity;
    }

    public ResponseCallback(MandateListActivity list, String title) {
        this.activity = null;
        this.list = list;
        this.title = title;
    }

    @Override
    public void onResponse(Object response) {
        // Only the activity constructor leaves list null, so those replies must be NetworkResponse
        // objects.
        if (list == null) {
            onResponse((NetworkResponse) response);
            return;
        }
        // The loader is hidden before parsing, so it closes on every path, including errors.
        LoaderUtils.hide();
        try {
            JSONObject reply = new JSONObject((String) response);
            if (reply.optInt("status") == 0) {
                // result.ResponseString becomes the page URL, shown under the title with the
                // loader on; a missing key throws into the catch.
                list.startActivity(new Intent(list, WebActivity.class).putExtra("title", title)
                        .putExtra("url", reply.getJSONObject("result").getString("ResponseString")).putExtra("isShowLoader", true));
            } else {
                ApiHelper.showSnackbar(null, reply.optString("message"), list);
            }
        } catch (Exception e) {
            ApiHelper.showSnackbar(null, list.getString(lorvabex.R.string.txt_something_went_wrong), list);
        }
    }

    public void onResponse(NetworkResponse response) {
        LoaderUtils.hide();
        try {
            // The body is decoded as UTF-8, whatever charset the headers name.
            JSONObject reply = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            if (reply.optInt("status") == 0) {
                activity.uploadMandate(reply.getJSONObject("result").getString("fileName"));
            } else {
                ApiHelper.showSnackbar(activity.binding.getRoot(), reply.optString("message"), activity);
            }
        } catch (Exception e) {
            ApiHelper.showSnackbar(activity.binding.getRoot(), activity.getString(lorvabex.R.string.txt_something_went_wrong), activity);
        }
    }
}

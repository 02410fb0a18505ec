/*
 * Turns a Volley error from an add-bank request into a toast. The shared loader is hidden first.
 * When there is no response body, only a NoConnectionError gets a toast, with the no-internet
 * string. Otherwise the body is decoded as UTF-8 JSON and its "error" field is shown.
 */
package addbank;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import lorvabex.R;

import core.LoaderUtils;

import lorvabex.client.bank.AddBankActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorToastHandler extends Lambda implements Function1 {
    public final AddBankActivity activity;

    public ErrorToastHandler(AddBankActivity addBankActivity) {
        super(1);
        this.activity = addBankActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        VolleyError volleyError = (VolleyError) obj;
        Intrinsics.checkNotNullParameter(volleyError, "it");
        LoaderUtils.hide();
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null || networkResponse.data == null) {
            if (volleyError instanceof NoConnectionError) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            } else {
                // Any other error without a body shows nothing; its message is read and discarded.
                volleyError.getLocalizedMessage();
            }
            return Unit.INSTANCE;
        }
        byte[] body = volleyError.networkResponse.data;
        Intrinsics.checkNotNullExpressionValue(body, "data");
        // The decoded body becomes the message of a new VolleyError, and that message is what gets
        // parsed below.
        Throwable wrappedError = new VolleyError(new String(body, Charsets.UTF_8));
        try {
            String message = wrappedError.getMessage();
            JSONObject reply = message != null ? new JSONObject(message) : null;
            // A JSON body without an "error" field still shows a toast, with empty text.
            Toast.makeText(this.activity, reply != null ? reply.optString("error") : null, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            // A body that is not JSON shows no toast
        }
        return Unit.INSTANCE;
    }
}

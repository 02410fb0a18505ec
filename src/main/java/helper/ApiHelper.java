package helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lorvabex.R;
import lorvabex.activity.AppApplication;

import org.json.JSONObject;

/** What every request shares: the session header it sends and the session it gets back. */
public final class ApiHelper {
    /**
     * Key of the broker's JSON in the store, read by getBrokerInfo.
     */
    public static final String BROKER_INFO = "brokerInfo";
    /** The onboarding host step's choices, as the server last listed them. */
    public static final List<String> items = new ArrayList<>();

    private ApiHelper() {
    }

    /** The headers of each request: the stored session cookie. */
    public static Map<String, String> getHeaders(AppConfigStore store) {
        Map<String, String> headers = new HashMap<>();
        // With no stored session the header value is "", never null.
        headers.put("Cookie", store.getSession());
        return headers;
    }

    /** Keeps the session cookie that a reply sets, so later requests send it. */
    public static void handleNetworkResponse(AppConfigStore store, NetworkResponse response, Context context) {
        // A reply without Set-Cookie leaves the stored session unchanged.
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie != null) {
            // Only the part before the first ';' is kept, e.g. "sid=ab12; Path=/" stores
            // "sid=ab12".
            store.put(AppConfigStore.SESSION, cookie.split(";")[0]);
        }
    }

    /** The signed-in broker's JSON from the session; an empty object when there is none. */
    public static JSONObject getBrokerInfo(AppConfigStore store) {
        return store.getJson(BROKER_INFO);
    }

    /**
     * Shows a failed request to the user: 401 opens the session-expired dialog, no connection the
     * no-internet message, and any other reply its "message" (or "error") text.
     */
    public static void handleError(VolleyError error, AppConfigStore store, Activity activity, String tag) {
        NetworkResponse response = error.networkResponse;
        // A 401 takes precedence over any body message. The dialog's button clears the session and
        // restarts the app.
        if (response != null && response.statusCode == 401) {
            ((AppApplication) activity.getApplication()).showAlertDialog(activity,
                    activity.getString(R.string.txt_session_expired),
                    activity.getString(R.string.txt_please_login_again_for_continue), AppApplication.SESSION_EXPIRED);
            return;
        }
        // This is the fallback text: no internet for a NoConnectionError, else the general
        // message.
        String message = activity.getString(error instanceof NoConnectionError ? R.string.no_internet : R.string.txt_something_went_wrong);
        if (response != null && response.data != null) {
            try {
                JSONObject body = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                // "message" is preferred, then "error", then the fallback.
                message = body.optString("message", body.optString("error", message));
            } catch (Exception e) {
                // not JSON: the general message stays
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** A short message about the view's content (an error or no data) for the user. */
    public static void showSnackbar(View view, String text, Activity activity) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /** A spinner dialog with the text, not yet shown. */
    public static Dialog createProgressDialog(Activity activity, String text) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so back cannot close it and the caller must dismiss it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvProgressText)).setText(text);
        return dialog;
    }

    /** The URL with parameter "signature", the SHA-256 of the URL and the session, which the server checks. */
    public static String signUrl(AppConfigStore store, String url) throws NoSuchAlgorithmException {
        // The session is hashed together with the URL, so the signature matches only for this
        // session.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((url + store.getSession()).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Two lowercase hex digits a byte, so 32 digest bytes give 64 characters.
            hex.append(String.format("%02x", b));
        }
        // Uses '&' when the URL already has a query, e.g. "/x?a=1" becomes "/x?a=1&signature=…".
        return url + (url.contains("?") ? "&" : "?") + "signature=" + hex;
    }

    /** True while a create request runs; else marks one as running and lets it go. */
    public static boolean isRequestBlocked(Activity activity, AppConfigStore store) {
        // A missing flag reads as "", and "" parses to false.
        if (Boolean.parseBoolean(store.getString(AppConfigStore.UPLOAD_IN_PROGRESS))) {
            return true;
        }
        // Nothing here clears the flag. The caller must set it back to false when the request
        // ends, or every later request stays blocked.
        store.setUploadInProgress(true);
        return false;
    }

    /** Closes the app's loading spinner. */
    public static void dismissProgress(AppConfigStore store) {
        core.LoaderUtils.hide();
    }

    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A server time ("2024-03-05T14:30:00..." or "2024-03-05") as "05-Mar-2024 02:30 PM" or "05-Mar-2024". */
    public static String formatDate(String date) {
        try {
            // 19 is the length of "yyyy-MM-ddTHH:mm:ss". Anything after it, such as fractions or a
            // zone, is cut off before parsing.
            if (date.length() >= 19) {
                // hh and a give a 12-hour clock, so 14:30 becomes 02:30 PM. Locale.ENGLISH keeps
                // month names such as "Mar" on any device.
                return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH)
                        .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date.substring(0, 19)));
            }
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            // Text that does not parse is returned unchanged. A null date also lands here and
            // returns null.
            return date;
        }
    }
}

package helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored session and app settings: the server host, the session token, the login type and
 * the signed-in client's JSON. Written by the session reply and read by every screen.
 */
public final class AppConfigStore {
    public static final String PREFS = "app_config";
    public static final String DOMAIN_NAME = "domainName";
    public static final String SESSION = "session";
    public static final String PLATFORM_TYPE = "platformType";
    public static final String CLIENT_OBJECT = "clientObject";
    public static final String BASE_PATH = "basePath";
    public static final String USER_TYPE = "userType";
    public static final String PAY_NOW = "payNowEnabled";
    public static final String IS_BROKER = "isBroker";
    public static final String UPLOAD_IN_PROGRESS = "uploadInProgress";
    public static final String IMAGE_FORMAT_FLAG = "imageFormatFlag";
    public static final String LOGO_PATH = "logoPath";
    public static final String UID = "uid";
    public static final String LEVEL_NO = "levelNo";

    private final SharedPreferences prefs;

    public AppConfigStore(Context context) {
        // The application context keeps the store from holding an activity. MODE_PRIVATE keeps the
        // file to this app.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The store of the app's context; all stores share the one preferences file. */
    public static AppConfigStore getInstance(Context context) {
        // Each call builds a new wrapper. All of them read and write the same preferences file, so
        // none holds state of its own.
        return new AppConfigStore(context);
    }

    public String getString(String key) {
        // A missing key reads as "", never null, so callers can compare or parse the value without
        // a null check.
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes to disk later, but a read right after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    /** The server's host and port, for URLs of the form "https://" + host + path. */
    public String getDomainName() {
        return getString(DOMAIN_NAME);
    }

    /** The path that every server path follows, e.g. "/api". */
    public String getBasePath() {
        return getString(BASE_PATH);
    }

    /** "broker" for a broker's login, else the client's. */
    public String getUserType() {
        return getString(USER_TYPE);
    }

    /** Whether orders may be paid from the app ("true"). */
    public boolean isPayNowEnabled() {
        // Anything other than "true" (in any case) reads as false, including a missing key.
        return Boolean.parseBoolean(getString(PAY_NOW));
    }

    /** Whether a broker's login may act for clients ("true"). */
    public boolean isBroker() {
        return Boolean.parseBoolean(getString(IS_BROKER));
    }

    public String getUid() {
        return getString(UID);
    }

    public String getLevelNo() {
        return getString(LEVEL_NO);
    }

    /** Set while a create request runs, so that a second one waits (ApiHelper.isRequestBlocked). */
    public void setUploadInProgress(boolean inProgress) {
        // Stored as the text "true" or "false" and read back with Boolean.parseBoolean.
        put(UPLOAD_IN_PROGRESS, String.valueOf(inProgress));
    }

    /** "1" when uploaded images are named .jpg, else .png. */
    public String getImageFormatFlag() {
        return getString(IMAGE_FORMAT_FLAG);
    }

    public String getLogoPath() {
        return getString(LOGO_PATH);
    }

    public String getSession() {
        return getString(SESSION);
    }

    public boolean isLoggedIn() {
        // Any non-empty session text counts as logged in. The server is not asked.
        return getSession().length() > 0;
    }

    /** A setting stored as JSON text; an empty object when there is none. */
    public JSONObject getJson(String key) {
        try {
            // A missing key reads as "{}", and stored text that is not an object also yields an
            // empty object.
            return new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The signed-in client's JSON as the session reply gave it. */
    public JSONObject getClientObject() {
        return getJson(CLIENT_OBJECT);
    }

    /** Forgets the session; the host setting stays. */
    public void clearSession() {
        // Only the session and the client JSON are removed. Host, base path, user type and the
        // other settings stay.
        prefs.edit().remove(SESSION).remove(CLIENT_OBJECT).apply();
    }
}

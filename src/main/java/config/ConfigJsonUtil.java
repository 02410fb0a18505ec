package config;

import android.net.Uri;

import java.util.Locale;

import helper.AppConfigStore;

/** Reads settings from the stored session and formats the texts the screens show. */
public final class ConfigJsonUtil {
    public static final String SELECTED_USER = "selectedUser";

    private ConfigJsonUtil() {
    }

    /** The platform the client is on: "1" NSE, "2" BSE, anything else MFU. */
    public static String getPlatformType(AppConfigStore store) {
        return store.getString(AppConfigStore.PLATFORM_TYPE);
    }

    /** The id of the user the requests are made for: the signed-in client, or a broker's chosen one. */
    public static String getSelectedUser(AppConfigStore store) {
        return store.getString(SELECTED_USER);
    }

    /** The uid of the client the requests are about, from the stored client object. */
    public static String getInvestorUid(AppConfigStore store) {
        // optString gives "" when the key is absent, so a client object without a uid yields "".
        return store.getClientObject().optString("uid");
    }

    /** The stored settings that the login path takes, as "key=value" pairs. */
    public static String buildUrlParams(AppConfigStore store) {
        // Uri.encode percent-escapes the value, so an & or = in it cannot split off an extra pair.
        return "userType=" + Uri.encode(store.getUserType());
    }

    /** The label of an order's type code, e.g. "NRP" Purchase; an unknown code in title case. */
    public static String orderTypeLabel(String code) {
        // Locale.ROOT keeps matching independent of the device locale; under a Turkish locale
        // "sip" would otherwise upper-case to a dotted İ and miss "SIP".
        switch (code.toUpperCase(Locale.ROOT)) {
            case "NRP":
            case "P":
                return "Purchase";
            case "SIP":
                return "SIP";
            case "R":
            case "RED":
                return "Redemption";
            case "SO":
            case "SI":
                return "Switch";
            default:
                // An unknown code keeps its words and only changes case, e.g. "xfer in" becomes
                // "Xfer In".
                return formatText(code);
        }
    }

    /** Title case: each space-separated word gets a capital first letter, the rest lower case. */
    public static String formatText(String text) {
        StringBuilder result = new StringBuilder();
        // Trimming first keeps a leading blank from producing an empty first word; the split takes
        // whole runs of whitespace.
        for (String word : text.trim().split("\\s+")) {
            // Only an empty or all-blank text reaches here, and the result is then "".
            if (word.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            // E.g. "hELLO  wORLD" gives "Hello World", with the double space reduced to one.
            result.append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return result.toString();
    }
}

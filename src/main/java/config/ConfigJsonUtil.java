package config;

import java.util.Locale;

import helper.AppConfigStore;

/** Reads settings from the stored session and formats the texts the screens show. */
public final class ConfigJsonUtil {
    private ConfigJsonUtil() {
    }

    /** The platform the client is on: "1" NSE, "2" BSE, anything else MFU. */
    public static String getPlatformType(AppConfigStore store) {
        return store.getString(AppConfigStore.PLATFORM_TYPE);
    }

    /** Title case: each space-separated word gets a capital first letter, the rest lower case. */
    public static String formatText(String text) {
        StringBuilder result = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return result.toString();
    }
}

package text;

import org.json.JSONObject;

/** The app's own string helpers that its rows and requests share. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Appends the four texts to the builder and returns the whole text. */
    public static String append(StringBuilder builder, String first, String second, String third, String fourth) {
        // The builder keeps what was added, so passing it again appends after this text.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /** Whether the object's text under key contains the text. */
    public static boolean contains(JSONObject object, String key, String name, String text, boolean ignoreCase) {
        // A missing key reads as "", which contains only the empty text. An empty text is found in
        // every value.
        return kotlin.text.StringsKt.contains(object.optString(key), text, ignoreCase);
    }
}

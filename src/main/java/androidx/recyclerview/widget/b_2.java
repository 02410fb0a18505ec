package androidx.recyclerview.widget;

import org.json.JSONObject;

/** The app's own string helpers that its rows and requests share (not a RecyclerView class). */
public final class b_2 {
    private b_2() {
    }

    /** Appends the four texts to the builder and returns the whole text. */
    public static String j(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /** Whether the object's text under key contains the text. */
    public static boolean q(JSONObject object, String key, String name, String text, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(object.optString(key), text, ignoreCase);
    }
}

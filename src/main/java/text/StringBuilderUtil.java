package text;

/** The app's string builder helper. */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder newBuilder(String text) {
        // The builder starts out holding text, and a null text throws.
        return new StringBuilder(text);
    }
}

package text;

/** Joins the parts of a URL. */
public final class StringJoinUtil {
    private StringJoinUtil() {
    }

    public static String join(String first, String second, String third, String fourth) {
        // This is plain concatenation: no separator is added, and a null part appears as "null".
        return first + second + third + fourth;
    }
}

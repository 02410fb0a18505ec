package util;

import java.util.Arrays;

/** Formatting of the numbers that the rows read from JSON. */
public final class NestedJsonUtil {
    private NestedJsonUtil() {
    }

    /** String.format of the first count arguments with the pattern, e.g. "%.2f". */
    public static String formatNumber(Object[] args, int count, String pattern, String name) {
        // Only the first count arguments reach the pattern, and a larger count pads with nulls.
        // The default locale sets the decimal mark: 52.4137 with "%.2f" gives "52.41" or "52,41".
        return String.format(pattern, Arrays.copyOf(args, count));
    }
}

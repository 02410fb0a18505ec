package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString with its arguments left out by a mask, as compiled Kotlin calls it. */
public final class IterableUtil {
    private IterableUtil() {
    }

    /**
     * Joins the items with the separator. Bit 1, 2 and 5 of {@code defaults} mark the prefix,
     * postfix and transform as left out: those take "", "" and toString.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        // Masks 2, 4 and 32 are bits 1, 2 and 5; for example, defaults 6 leaves the prefix and
        // postfix as "". Limit -1 means no truncation, so "..." never appears.
        return CollectionsKt.joinToString(items, separator, (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix, -1, "...", (defaults & 32) != 0 ? null : transform);
    }
}

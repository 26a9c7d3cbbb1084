package b0.s;

import kotlin.text.StringsKt;

/** Stands in for Kotlin's {@code kotlin.text.StringsKt}: the string prefix test. */
public final class c {
    private c() {
    }

    /** startsWith$default: bit 1 of mask leaves ignoreCase at its default, false. */
    public static boolean h(String s, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
    }
}

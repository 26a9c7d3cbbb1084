package b0.p;

import kotlin.ranges.IntRange;

/** Stands in for Kotlin's {@code kotlin.ranges.IntRange}: the ints from first to last, both included. */
public final class c {
    public final IntRange range;

    public c(int first, int last) {
        this.range = new IntRange(first, last);
    }
}

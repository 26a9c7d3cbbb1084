package b0;

/** Stands in for Kotlin's {@code kotlin.Unit}: the single value {@code a}. */
public final class j {
    public static final j a = new j();

    private j() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}

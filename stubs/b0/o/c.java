package b0.o;

/** Stands in for Kotlin's {@code kotlin.random.Random}; {@code b_3} is the default generator ({@code Random.Default}). */
public final class c extends kotlin.random.Random {
    public static final c b_3 = new c();

    private c() {
    }

    @Override
    public int nextBits(int bitCount) {
        return kotlin.random.Random.Default.nextBits(bitCount);
    }
}

package n.c.a.a;

/** Stands in for an outlined string-builder helper: {@code n(s)} starts a StringBuilder with s. */
public final class a {
    private a() {
    }

    public static StringBuilder n(String s) {
        return new StringBuilder(s);
    }
}

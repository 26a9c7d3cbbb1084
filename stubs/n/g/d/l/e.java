package n.g.d.l;

/** Stands in for FirebaseCrashlytics (plain stand-in): a is its core. */
public final class e {
    public final n.g.d.l.f.g.v a;

    public e(n.g.d.l.f.g.v a) {
        this.a = a;
    }
}

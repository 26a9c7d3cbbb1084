package n.g.d;

import n.g.d.k.d0_2;

/**
 * Stands in for FirebaseApp (plain stand-in): b() is getInstance(), the default app, whose
 * component container (d_4) holds the crash log (n.g.d.l.e); a() is checkNotDeleted(), and a
 * stand-in app is never deleted.
 */
public final class c {
    private static final c DEFAULT = new c(new d0_2().c(n.g.d.l.e.class, container -> new n.g.d.l.e(new n.g.d.l.f.g.v())));

    public final d0_2 d_4;

    c(d0_2 d_4) {
        this.d_4 = d_4;
    }

    public static c b() {
        return DEFAULT;
    }

    public void a() {
    }
}

package n.g.d.l.f.g;

/** Stands in for the Crashlytics core (plain stand-in): c is its start time, f its controller. */
public final class v {
    public final long c = System.currentTimeMillis();
    public final q f = new q();
}

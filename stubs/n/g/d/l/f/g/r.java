package n.g.d.l.f.g;

/**
 * Stands in for the Crashlytics write-to-log task: appends one line, the time since the core
 * started and the message, to the controller's log.
 */
public final class r implements Runnable {
    private final q a;
    private final long b;
    private final String c;

    public r(q a, long b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        a.log.add(b + " " + c);
    }
}

package n.g.d.l.f.g;

/** Stands in for the Crashlytics background worker (plain stand-in): b(task) runs the task. */
public final class h {
    public void b(Runnable task) {
        // Runs the task at once on the caller's thread, where the Crashlytics worker queues it on
        // its own background thread.
        task.run();
    }
}

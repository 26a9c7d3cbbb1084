package e0.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Timber's log forest ({@code timber.log.Timber}): {@code b} is the planted-tree list,
 * {@code c} its array snapshot (starting as the empty {@code a_4}), and {@code d} the root tree that
 * hands each call on to every planted tree. Trees are Timber's own {@code Timber.Tree}.
 */
public final class a {
    public static final b[] a_4 = new b[0];
    public static final List<b> b = new ArrayList<>();
    public static volatile b[] c = a_4;
    public static final b d = new b() {
        @Override
        public void a(String message, Object... args) {
            for (b tree : c) {
                tree.a(message, args);
            }
        }

        @Override
        public void b(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    private a() {
    }

    /** Timber's {@code Tree}: {@code a} logs at debug level, {@code b} is its log sink. */
    public abstract static class b extends timber.log.Timber.Tree {
        public void a(String message, Object... args) {
            d(message, args);
        }

        public abstract void b(int priority, String tag, String message, Throwable t);

        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            b(priority, tag, message, t);
        }
    }
}

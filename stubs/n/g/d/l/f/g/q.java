package n.g.d.l.f.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Crashlytics controller (plain stand-in): d_4 is its worker, log the crash
 * log its write tasks (r) append to.
 */
public final class q {
    public final h d_4 = new h();
    /**
     * Held only in memory, where Crashlytics writes its log to a file.
     */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
}

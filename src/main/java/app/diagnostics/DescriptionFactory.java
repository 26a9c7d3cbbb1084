/*
 * Builds a DescriptionSummary from the RegistryEntry set the container returns for
 * RegistryEntry.class, paired with the one process-wide EntryRegistry, which is created on first
 * use.
 */
package app.diagnostics;

import n.g.d.k.d0_2;
import n.g.d.k.e;
import n.g.d.k.g;

import java.util.Set;

public final class DescriptionFactory implements g {
    public static final DescriptionFactory INSTANCE;

    static {
        INSTANCE = new DescriptionFactory();
    }

    @Override
    public final Object a(e container) {
        Set<RegistryEntry> set = ((d0_2) container).b(RegistryEntry.class);
        // Lazily create the shared registry (double-checked locking).
        EntryRegistry registry = EntryRegistry.instance;
        if (registry == null) {
            synchronized (EntryRegistry.class) {
                // The second read inside the lock stops two threads that both saw null from each
                // creating its own registry.
                registry = EntryRegistry.instance;
                if (registry == null) {
                    registry = new EntryRegistry();
                    EntryRegistry.instance = registry;
                }
            }
        }
        return new DescriptionSummary(set, registry);
    }
}

/*
 * Produces a space-separated description from two sources: entries fixed when the summary is
 * built, and whatever the shared EntryRegistry holds when describe is called. Each entry prints as
 * key/value.
 */
package app.diagnostics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DescriptionSummary implements Describable {

    /**
     * Joined text of the constructor's entries, computed once, so later changes to that set do not
     * show here.
     */
    public final String entries;

    public final EntryRegistry registry;

    public DescriptionSummary(Set<RegistryEntry> descriptions, EntryRegistry registry) {
        this.entries = joinEntries(descriptions);
        this.registry = registry;
    }

    @Override
    public String describe() {
        EntryRegistry registry = this.registry;
        Set<RegistryEntry> set;
        synchronized (registry.entries) {
            set = Collections.unmodifiableSet(registry.entries);
        }
        // With an empty registry the result is only the fixed text, with no trailing space.
        if (set.isEmpty())
            return this.entries;
        EntryRegistry registry1 = this.registry;
        Set<RegistryEntry> set1;
        synchronized (registry1.entries) {
            // A copy, so the join below reads no set that another thread is changing.
            set1 = new HashSet<>(registry1.entries);
        }
        return new StringBuilder()
                .append(this.entries)
                .append(' ')
                .append(joinEntries(set1))
                .toString();
    }

    /**
     * Example: entries (a,1) and (b,2) give "a/1 b/2" in the set's iteration order; an empty set
     * gives an empty string.
     */
    public static String joinEntries(Set<RegistryEntry> descriptions) {
        StringBuilder builder = new StringBuilder();
        Iterator<RegistryEntry> iter = descriptions.iterator();
        while (iter.hasNext()) {
            RegistryEntry entry = iter.next();
            builder.append(entry.key());
            builder.append('/');
            builder.append(entry.value());
            if (iter.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}

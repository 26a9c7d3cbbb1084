/*
 * Shared set of extra entries; DescriptionSummary holds the set's own lock while reading it.
 */
package app.diagnostics;

import java.util.HashSet;
import java.util.Set;

public class EntryRegistry {

    public static volatile EntryRegistry instance;

    public final Set<RegistryEntry> entries = new HashSet<>();
}

/*
 * Checks that DescriptionFactory.INSTANCE.a turns a d0_2 container into a DescriptionSummary. The
 * summary describes each registry entry as key/value, and its registry is shared through the
 * static EntryRegistry.instance. Duplicate entry factories must give a single entry, and a second
 * call must reuse the same registry.
 */
package app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import n.g.d.k.d0_2;

import org.junit.Test;

public class DescriptionFactoryTest {
    @Test
    public void summaryJoinsTheContainersEntriesWithTheSharedRegistry() {
        Context context = new ContextWrapper(null);
        // Only the exact Context the container supplies maps to "ctx", so the expected
        // "device/ctx" proves the factory received that instance and not some other Context.
        Formatter<Context> formatter = value -> value == context ? "ctx" : "other";
        // Two factories giving the same key/value collapse into one entry.
        d0_2 container = new d0_2()
                .c(Context.class, c -> context)
                .c(RegistryEntry.class, new ContextualEntryFactory("device", formatter))
                .c(RegistryEntry.class, new ContextualEntryFactory("device", formatter));
        // The static is cleared so the first a() call has to create the shared registry. The
        // assertSame checks at the end then prove it was stored and reused rather than left over
        // from another test.
        EntryRegistry.instance = null;

        DescriptionSummary summary = (DescriptionSummary) DescriptionFactory.INSTANCE.a(container);

        assertEquals("device/ctx", summary.describe());
        // An entry added after the summary was built still shows in describe(), so the summary
        // reads the registry's live list each time, joining entries with a space.
        summary.registry.entries.add(new AutoValue_RegistryEntry("sdk", "35"));
        assertEquals("device/ctx sdk/35", summary.describe());
        assertSame(summary.registry, EntryRegistry.instance);
        assertSame(summary.registry, ((DescriptionSummary) DescriptionFactory.INSTANCE.a(container)).registry);
    }
}

/*
 * Builds one AutoValue_RegistryEntry whose key is the fixed label and whose value is the
 * formatter's output for the Context obtained by passing Context.class to the container's a
 * method.
 */
package app.diagnostics;

import android.content.Context;

import n.g.d.k.d0_2;
import n.g.d.k.e;
import n.g.d.k.g;

public final class ContextualEntryFactory implements g {
    public final String label;
    public final Formatter formatter;

    public ContextualEntryFactory(String label, Formatter formatter) {
        this.label = label;
        this.formatter = formatter;
    }

    @Override
    public final Object a(e container) {
        String key = this.label;
        String value = this.formatter.format((Context) ((d0_2) container).a(Context.class));
        return new AutoValue_RegistryEntry(key, value);
    }
}

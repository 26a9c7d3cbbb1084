/*
 * Immutable key/value pair; AutoValue generates the concrete class, with equality over both
 * strings.
 */
package app.diagnostics;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class RegistryEntry {
    @Nonnull
    public abstract String key();

    @Nonnull
    public abstract String value();
}

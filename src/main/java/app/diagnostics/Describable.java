/*
 * Something that can render itself as a single description string.
 */
package app.diagnostics;

public interface Describable {
    String describe();
}

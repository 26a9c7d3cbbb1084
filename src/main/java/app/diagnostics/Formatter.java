/*
 * Turns a value of type T into a display string.
 */
package app.diagnostics;

public interface Formatter<T> {
    String format(T value);
}

package app.filter.core.engine;

/**
 * Application-wide holder built once by MainApplication's lazy on first use; no screen reads it.
 */
public final class StateHolder {
}

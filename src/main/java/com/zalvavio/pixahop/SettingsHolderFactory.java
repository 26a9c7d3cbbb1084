/*
 * Supplies a new SettingsHolder on every invoke(), as a Kotlin no-argument function object usable
 * wherever a Function0 is expected.
 */
package com.zalvavio.pixahop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.filter.core.engine.SettingsHolder;

/**
 * A stateless shared factory; each call to invoke() returns a fresh SettingsHolder instance.
 */
public final class SettingsHolderFactory extends Lambda<SettingsHolder> implements Function0<SettingsHolder> {
    public static final SettingsHolderFactory INSTANCE = new SettingsHolderFactory();

    public SettingsHolderFactory() {
        // Arity 0 tells Kotlin's Lambda base that the function takes no arguments, matching
        // Function0.
        super(0);
    }

    @Override
    public final SettingsHolder invoke() {
        return new SettingsHolder();
    }
}

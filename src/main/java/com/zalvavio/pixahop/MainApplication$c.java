package com.zalvavio.pixahop;

import b0.n.a.a;
import b0.n.b.k;

import app.filter.core.engine.SettingsHolder;

/**
 * A stateless shared factory; each call to a() returns a fresh SettingsHolder instance.
 */
public final class MainApplication$c extends k implements a<SettingsHolder> {
    public static final MainApplication$c INSTANCE = new MainApplication$c();

    public MainApplication$c() {
        super(0);
    }

    @Override
    public final SettingsHolder a() {
        return new SettingsHolder();
    }
}

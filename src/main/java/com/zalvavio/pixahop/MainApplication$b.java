package com.zalvavio.pixahop;

import b0.n.a.a;
import b0.n.b.k;

import app.filter.core.engine.CacheHolder;

/**
 * A stateless shared factory; each call to a() returns a new CacheHolder.
 */
public final class MainApplication$b extends k implements a<CacheHolder> {
    public static final MainApplication$b INSTANCE = new MainApplication$b();

    public MainApplication$b() {
        super(0);
    }

    @Override
    public final CacheHolder a() {
        return new CacheHolder();
    }
}

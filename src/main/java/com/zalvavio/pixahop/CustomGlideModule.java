package com.zalvavio.pixahop;

/**
 * Adds no members of its own; all behaviour is inherited.
 */
public final class CustomGlideModule extends n.e.a.o.a {}

/*
 * Empty AppGlideModule subclass that overrides nothing and adds no options.
 */
package com.zalvavio.pixahop;

import com.bumptech.glide.module.AppGlideModule;

public final class CustomGlideModule extends AppGlideModule {}

/*
 * Bridges Glide's generated-module hooks to the app's CustomGlideModule. Option setup, component
 * registration and the manifest-parsing flag are forwarded to it, no module class is excluded, and
 * request managers are built as ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import app.imageloader.ImageRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zalvavio.pixahop.CustomGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The module class Glide's annotation processor writes for the app's CustomGlideModule: Glide finds
 * it by this name, hands it the app module's settings, and builds each request manager that
 * Glide.with answers as an ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule = new CustomGlideModule();

    /**
     * Glide hands in a Context, which this class does not need.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's build method, so every request manager made
        // through this module is an ImageRequestManager.
        return ImageRequestManager::new;
    }
}

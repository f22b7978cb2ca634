package com.dorrivel.yhwc.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp in this package from this module.
 */
@GlideModule
public final class YhwcAppGlideModule extends AppGlideModule {

    /**
     * The image cache lives in the external cache dir, which the settings screen measures and
     * clears (adapter.item.SafetySetItem).
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context));
    }

    /**
     * No library declares a Glide module in its manifest, so the manifest is not parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

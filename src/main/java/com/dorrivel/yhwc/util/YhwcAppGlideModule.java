package com.dorrivel.yhwc.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp in this package from this module.
 */
@GlideModule
public final class YhwcAppGlideModule extends AppGlideModule {

    /**
     * No library declares a Glide module in its manifest, so the manifest is not parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

/*
 * Registers the app's Glide module, which keeps Glide's default settings since it overrides
 * nothing.
 */
package com.zennenor.empoweredtls.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {}
